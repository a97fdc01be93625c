// Stand-in for Bukkit's Player: a player on the stand-in server, whose messages are printed.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends CommandSender {
	private final String name;
	private final List<String> permissions;
	private final PlayerInventory inventory;
	private Inventory open;

	public Player(String name, List<String> permissions, PlayerInventory inventory) {
		this.name = name;
		this.permissions = permissions;
		this.inventory = inventory;
		open = inventory;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the names given at join count here, while Bukkit also applies permission defaults and
	 * operator status.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendRawMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Bukkit.getServer().print(name + " opens " + inventory);
	}

	public InventoryView getOpenInventory() {
		return new InventoryView(open, this);
	}

	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		Bukkit.getServer().sendPluginMessage(channel, message);
	}
}
