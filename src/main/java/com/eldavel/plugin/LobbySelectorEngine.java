/*
 * Builds and holds the menu state as static fields: the selector item, one main inventory shared
 * by all players, per-player submenu inventories, and maps from menu items to config sections and
 * target server names. A static block runs initialize when the class is first used, and reload
 * calls it again to rebuild the main inventory and selector from the config. openGUI refills the
 * main menu from Servers, and openServerGUI finds the clicked item's section and builds that
 * player's submenu. clickInventoryItem then sends the mapped target through the BungeeCord
 * channel. Every lookup depends on the clicked stack being equal to the stored one.
 */
package com.eldavel.plugin;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LobbySelectorEngine {

	private static FileConfiguration  config;
	private static Inventory mainInv;
	/**
	 * Keyed by player name; each openServerGUI call replaces that player's entry.
	 */
	private static Map<String,Inventory> serverInv = new HashMap<>();
	private static ItemStack selector;
	/**
	 * Keys are whole ItemStacks, so two servers with the same material, name and description map
	 * to one key and the later one wins.
	 */
	private static Map<ItemStack,ConfigurationSection> serversItem = new HashMap<>();
	private static Map<String,Map<ItemStack,String>> subServerItems = new HashMap<>();
	
	
	static{
		initialize();
	}

	public static void openGUI(Player player) {
		
		Set<String> servers = ConfigurationManager.getServers();
		Iterator<String> serverIterator = servers.iterator();
		// The main inventory is shared, so each open empties it and the item map, then rebuilds
		// both from the current config for everyone.
		mainInv.clear();
		serversItem.clear();
		
		while(serverIterator.hasNext()) {
			ConfigurationSection serverConfig = config.getConfigurationSection("Servers").getConfigurationSection(serverIterator.next());
		
			
			ItemStack serverItem = new ItemStack(Material.getMaterial(serverConfig.getString("item"))); 
			serverItem.setItemMeta(getServerItemMeta(serverItem,serverConfig));
			// Sets the type again using the fallback lookup, so an unknown material name ends up
			// as DIAMOND.
			serverItem.setType(getFixedMaterial(serverConfig.getString("item")));
			mainInv.addItem(serverItem);
			serversItem.put(serverItem,serverConfig);
		}
		
		player.openInventory(mainInv);
	}
	
	public static void openServerGUI(ItemStack serverItem, Player player) {
		
		ConfigurationSection serverConfig = serversItem.get(serverItem);
		// The size comes from the server's dimension key, 18 in the defaults; Bukkit requires a
		// multiple of 9 for this kind of inventory.
		Inventory playerServerInv = Bukkit.createInventory(null, serverConfig.getInt("dimension"), ChatColor.translateAlternateColorCodes('&',serverConfig.getString("name")));
		Map<ItemStack,String> playerSubServerItems = new HashMap<>();
		serverInv.put(player.getName(), playerServerInv);
		subServerItems.put(player.getName(), playerSubServerItems);
		playerServerInv.clear();
		// A deep map of label to target name; with the defaults this gives Lobby1 → "lobby" and
		// Lobby2 → "lobby2".
		Map<String,Object> ipList= serverConfig.getConfigurationSection("ip").getValues(true);

		for(Map.Entry<String, Object> itemServer :  ipList.entrySet()) {
			ItemStack subServerItem= new ItemStack(Material.INK_SACK,1,(short)10);
			subServerItem.setItemMeta(getSubServerItemMeta(subServerItem,itemServer));				
			// The item shows the label as its name and maps to the value, which is the target
			// server name sent in switchServer.
			playerSubServerItems.put(subServerItem, itemServer.getValue().toString());
			playerServerInv.addItem(subServerItem);
		}	
		player.openInventory(playerServerInv);
		
	}
	
	
	public static void initialize() {
		config  = LobbySelector.getPlugin(LobbySelector.class).getConfig();
		mainInv=Bukkit.createInventory(null, config.getInt("InventoryDimension"),ChatColor.translateAlternateColorCodes('&',config.getString("InventoryName")));
		// Drops the old per-player submenus, so they no longer match the listener's lookup after a
		// reload.
		serverInv.clear();
		selector= new ItemStack(getFixedMaterial(config.getString("InventoryItem")));
		ItemMeta meta = selector.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',config.getString("InventoryItemName")));
		selector.setItemMeta(meta);
	}

	/**
	 * Returns DIAMOND when the name is null or unknown; for example "DIAMOND_BLOCK" gives
	 * DIAMOND_BLOCK and "FOO" gives DIAMOND.
	 */
	public static  Material getFixedMaterial(String material) {
		Material item;
		try {item = Material.getMaterial(material);}
		catch(Exception ex) { item=Material.DIAMOND;}
		if(item==null) item=Material.DIAMOND;
		return item;
	}
	
	public static ItemMeta getServerItemMeta(ItemStack serverItem, ConfigurationSection serverConfig) {
		List<String> lore= new ArrayList<>();
		// Only the description goes through & colour translation; the display name below is set as
		// written.
		lore.add(ChatColor.translateAlternateColorCodes('&',serverConfig.getString("description")));
		ItemMeta serverItemMeta = serverItem.getItemMeta();
		serverItemMeta.setDisplayName(serverConfig.getString("name"));
		serverItemMeta.setLore(lore);
		return serverItemMeta;
	}
	
	public static ItemMeta getSubServerItemMeta(ItemStack subServerItem, Map.Entry<String, Object> itemServer) {
		ItemMeta subServerItemMeta = subServerItem.getItemMeta();
		subServerItemMeta.setDisplayName(itemServer.getKey());
		return subServerItemMeta;
	}
	
	public static void clickInventoryItem(ItemStack item,Player player) {
		// Finds the player's map by name, then the target server by item equality.
		switchServer(player,subServerItems.get(player.getName()).get(item));
	}
	
	private static void switchServer(Player player,String Server) {
		ByteArrayDataOutput out = ByteStreams.newDataOutput();
		// The BungeeCord "ConnectOther" subchannel expects the player name and then the target
		// server name, written in that order.
		out.writeUTF("ConnectOther");
		out.writeUTF(player.getName());
		out.writeUTF(Server);
        player.sendPluginMessage(LobbySelector.getPlugin(LobbySelector.class), "BungeeCord", out.toByteArray());
	}

	public static ItemStack getItemSelector() {
		return selector;
	}
	
	public static Inventory getInventorySelector () {
		return mainInv;
	}
	 public static Inventory getSubServerInventorySelector(Player player) {
		 return serverInv.get(player.getName());
	 }
}
