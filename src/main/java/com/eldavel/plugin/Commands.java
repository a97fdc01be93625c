/*
 * Runs the selector command, and only for players. With no arguments it prints a help text.
 * Otherwise it switches on the first argument, ignoring case, to reload, set or item. The set
 * flags write one value each through ConfigurationManager, which saves it at once. The player is
 * told to run reload, because the engine's menu and selector item only pick up the config when
 * initialize runs again.
 */
package com.eldavel.plugin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor{
	
	/**
	 * Gold-and-white prefix put in front of most replies.
	 */
	final String TAG = ChatColor.GOLD+"["+ChatColor.WHITE+"LobbySelector"+ChatColor.GOLD+"]: ";
	FileConfiguration config = LobbySelector.getProvidingPlugin(getClass()).getConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A sender that is not a player falls through to return false.
		if(sender instanceof Player) {
			Player player =(Player) sender;
			if(args.length==0) {
				player.sendRawMessage(ChatColor.GOLD+"Pine"+ChatColor.WHITE+"Realm");
				player.sendRawMessage(ChatColor.GOLD+"Lobby Selector Plugin by "+"Tomas");
				player.sendRawMessage(TAG+"Comando non valido, lista comandi disponibili");
				player.sendRawMessage(TAG+"/selector set <flag> <opzioni>");
				player.sendRawMessage(TAG+"/selector item");
			} else{
				// Lower-casing lets "Reload", "SET" and the like reach the same cases.
				switch(args[0].toLowerCase()) {
				case "reload":{
					if(player.hasPermission("selector.admin")) {
						// The config must be reloaded from disk before initialize, so that the
						// rebuilt menu and selector item read the new values; the reverse order
						// would rebuild from stale data.
						LobbySelector.getProvidingPlugin(getClass()).reloadConfig();
						LobbySelectorEngine.initialize();
						player.sendRawMessage(TAG+"Configurazione ricaricata");
						// Prints the set of direct child keys under Servers, for example [Lobby1]
						// with the default config.
						player.sendRawMessage(TAG+"Server trovati: "+ConfigurationManager.getServers());
					}
					else {
						player.sendRawMessage(ChatColor.RED+"Permessi insufficenti");
					}
				}
					break;
				case "set":{
					if(player.hasPermission("selector.admin")) {
						adminCommandSet(args, player);	
					}
					else {
						player.sendRawMessage(ChatColor.RED+"Permessi insufficenti");
					}
					break;
					
				}
				case "item":{
					if(player.hasPermission("selector.item")) {				
						// Gives the engine's shared selector stack; the listener later recognises
						// it by equality with that same stack.
						player.getInventory().addItem(LobbySelectorEngine.getItemSelector());
					}
					else {
						player.sendRawMessage(ChatColor.RED+"Permessi insufficenti");
					}
					break;
				}
				// Any unknown first argument prints the same help lines as the no-argument case,
				// minus the header.
				default:{
					player.sendRawMessage(TAG+"Comando non valido, lista comandi disponibili");
					player.sendRawMessage(TAG+"/selector set <flag> <opzioni>");
					player.sendRawMessage(TAG+"/selector item");
				}
				}
				
				
			}
			// Returning true for players stops Bukkit from also printing the command's usage text;
			// the false below lets it print that text for the console and other non-players.
			return true;
		}  
		return false;
	}



	/**
	 * args[1] is the flag, matched without regard to case, and the text values start at args[2]; a
	 * missing flag prints the full flag list.
	 */
	private void adminCommandSet(String args[], Player player) {
		if(args.length>1) {
			switch(args[1].toLowerCase()) {
			case "inventoryname":{
				if(args.length>2) {
					ConfigurationManager.setInventoryName(elaborateCommandArgs(args));
					player.sendRawMessage(TAG+"Nome inventario "+ChatColor.GREEN+" impostato");
					player.sendRawMessage(TAG+"Per rendere effettive le modifiche, usa "+ChatColor.GOLD+"/selector reload");
				}
				else {
					player.sendRawMessage(TAG+"Nome inventario "+ChatColor.RED+" non valido");
					player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryName nomeInventario");
				}
					
				break;
			}	
			case "inventoryitem":{
				// Only the material type of the main-hand item is stored, so its name, amount and
				// meta are not kept.
				ConfigurationManager.setInventoryItem(player.getInventory().getItemInMainHand());
				player.sendRawMessage(TAG+"Nuovo item impostato:"+ChatColor.BLUE+player.getInventory().getItemInMainHand().toString());
				player.sendRawMessage(TAG+"Per rendere effettive le modifiche usa"+ChatColor.GOLD+"/selector reload");
				break;
			}
			case "inventoryitemname":{
				if(args.length>2) {
					ConfigurationManager.setItemName(elaborateCommandArgs(args));
					player.sendRawMessage(TAG+"Nome item "+ChatColor.GREEN+" impostato");
					player.sendRawMessage(TAG+"Per rendere effettive le modifiche, usa "+ChatColor.GOLD+"/selector reload");
				}
				else {
					player.sendRawMessage(TAG+"Nome item "+ChatColor.RED+" non valido");
					player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryItemName nomeItem");
				}
					
				break;
			}
			case "inventorydimension":{
				// A value is needed, so "/selector set inventoryDimension" alone prints the usage
				// example.
				if(args.length>2) {
					try {
						// A non-numeric value such as "nine" makes parseInt throw, and the catch
						// below prints the usage example instead.
						int newDimension = Integer.parseInt(args[2]);
						ConfigurationManager.setInventoryDimension(newDimension);
						player.sendRawMessage(TAG+"Dimensione inventario "+ChatColor.GREEN+" impostata");
						player.sendRawMessage(TAG+"Per rendere effettive le modifiche, usa "+ChatColor.GOLD+"/selector reload");

					}
					catch(Exception n) {
						player.sendRawMessage(TAG+"Dimensione inventario "+ChatColor.RED+" non valida");
						player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryDimension 9");
					}
				}
				else {
					player.sendRawMessage(TAG+"Dimensione inventario "+ChatColor.RED+" non valida");
					player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryDimension 9");
				}
				break;
			}
			default:{
				player.sendRawMessage(TAG+"Flag "+ChatColor.RED+"non valida");
				player.sendRawMessage(TAG+"Ecco le flag a tua disposizione"+ChatColor.GOLD);
				player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryName nomeInventario");
				player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryItem");
				player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryItemName nomeItem");
				player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryDimension 9");
			}
			}
		}
		else {
			player.sendRawMessage(TAG+"Flag "+ChatColor.RED+"non valida");
			player.sendRawMessage(TAG+"Ecco le flag a tua disposizione"+ChatColor.GOLD);
			player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryName nomeInventario");
			player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryItem");
			player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryItemName nomeItem");
			player.sendRawMessage(TAG+ChatColor.GOLD+"/selector set inventoryDimension 9");
		}	
	}
	
	/**
	 * Joins every argument from index 2 onward, each followed by a space; for example, args {set,
	 * inventoryName, My, Lobby} gives "My Lobby " with a trailing space.
	 */
	private String elaborateCommandArgs(String[] args) {
		String temp =new String();
		for(int i=2;i<args.length;i++) {
			temp+=args[i]+" ";
		}
		return temp;
	}
}
