// Stand-in for Bukkit's Inventory: numbered slots of items under a title.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	/**
	 * Bukkit merges like stacks and returns the leftovers. This stub fills one empty slot, or does
	 * nothing when the inventory is full.
	 */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(items).indexOf(null);
		if (slot >= 0) {
			items[slot] = item;
		}
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		String text = title + ", " + items.length + " slots";
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text += "\n " + slot + ": " + items[slot];
			}
		}
		return text;
	}
}
