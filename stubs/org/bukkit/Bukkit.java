// Stand-in for Bukkit's static entry point: the running stand-in server and its inventories.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static String getServerName() {
		return "Unknown Server";
	}

	/**
	 * The holder is ignored and any size is accepted; Bukkit rejects sizes that are not a multiple
	 * of 9.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
