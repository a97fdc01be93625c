/*
 * Holds the default config values and static helpers that read from and write to the plugin's live
 * config. Each setter fetches the config, sets one key and saves the file straight away; the
 * engine does not use the new value until it is initialized again. The two getters read server
 * names under the Servers section and target names under one server's ip section.
 */
package com.eldavel.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class ConfigurationManager {
	/**
	 * Keys that contain dots are treated as paths when they are added as defaults, so
	 * "Servers.Lobby1.name" becomes the nested Servers → Lobby1 → name.
	 */
	public static Map<String, Object> defaultConfig= new HashMap<String, Object>()
		    {
		        {
		            put("InventoryItem", "DIAMOND");
		            put("InventoryItemName", "Selector");
		            // Evaluated once, when the class is first loaded; if the server reports
		            // "Unknown Server", the menu title falls back to "Lobby Selector".
		            put("InventoryName", Bukkit.getServerName().equals("Unknown Server")?"Lobby Selector" :Bukkit.getServerName());
		            put("InventoryDimension", 9);
		            put("Servers.Lobby1.name", "Lobby");
		            put("Servers.Lobby1.item", "DIAMOND_BLOCK");
		            put("Servers.Lobby1.description", "Una bella lobby");
		            put("Servers.Lobby1.dimension", 18);
		            put("Servers.Lobby1.ip.Lobby1", "lobby");
		            put("Servers.Lobby1.ip.Lobby2", "lobby2");
	  
		        }
		    }; 
		    
	public static Set<String> getServers() {
		FileConfiguration config  = LobbySelector.getPlugin(LobbySelector.class).getConfig();
		// getKeys(false) returns only the direct children, for example {Lobby1}, and not their
		// nested keys.
		return config.getConfigurationSection("Servers").getKeys(false);
	}
	
	public static Set<String> getSubServer(String Server) {
		FileConfiguration config  = LobbySelector.getPlugin(LobbySelector.class).getConfig();
		// Deep keys of the ip section; with the defaults this gives {Lobby1, Lobby2}, the labels
		// shown in the submenu.
		return config.getConfigurationSection("Servers").getConfigurationSection(Server).getConfigurationSection("ip").getKeys(true);
	}
	
	public static void setInventoryName(String inventoryName) {
		FileConfiguration config  = LobbySelector.getPlugin(LobbySelector.class).getConfig();
		config.set("InventoryName", inventoryName);
		LobbySelector.getPlugin(LobbySelector.class).saveConfig();
	}
	
	public static void setInventoryItem(ItemStack item) {
		FileConfiguration config  = LobbySelector.getPlugin(LobbySelector.class).getConfig();		
		// Stored as the material's enum name, for example "DIAMOND_SWORD", which getFixedMaterial
		// later reads back.
		config.set("InventoryItem", item.getType().toString());
		LobbySelector.getPlugin(LobbySelector.class).saveConfig();
	}
	
	public static void setItemName(String itemName) {
		FileConfiguration config  = LobbySelector.getPlugin(LobbySelector.class).getConfig();
		config.set("InventoryItemName", itemName);
		LobbySelector.getPlugin(LobbySelector.class).saveConfig();
	}
	
	public static void setInventoryDimension(int inventoryDimension) {
		FileConfiguration config  = LobbySelector.getPlugin(LobbySelector.class).getConfig();
		config.set("InventoryDimension", inventoryDimension);
		LobbySelector.getPlugin(LobbySelector.class).saveConfig();
	}
	
	
}
