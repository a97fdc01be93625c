/*
 * Connects player events to the engine. A right-click in the air with the selector opens the main
 * menu, and a click inside it opens the chosen server's submenu. A click in that player's submenu
 * sends them on to the mapped server. Dropping the selector is cancelled, and players with the
 * item permission get the selector on join. Menus and items are recognised by equality with the
 * engine's current objects.
 */
package com.eldavel.plugin;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class EventListner implements Listener{
	
	@EventHandler 
	public void onInventoryClickEvent(InventoryClickEvent event) {
		InventoryView view= event.getView();
		int slot= event.getSlot();
	
		// Compares against the one shared main inventory; cancelling the event keeps its items
		// from being taken out, and any exception from the engine call is caught and ignored.
		if(view.getTopInventory().equals(LobbySelectorEngine.getInventorySelector())) {
			event.setCancelled(true);
			try {LobbySelectorEngine.openServerGUI(view.getItem(slot), (Player)view.getPlayer());}
			catch (Exception e) {}
		}
		// The submenu is looked up by player name and is null until openServerGUI has run for that
		// player, in which case nothing matches.
		if(view.getTopInventory().equals(LobbySelectorEngine.getSubServerInventorySelector((Player)view.getPlayer()))) {
			event.setCancelled(true);
			try {LobbySelectorEngine.clickInventoryItem(view.getItem(slot), (Player)view.getPlayer());}
			catch (Exception e){}
		}
		
	}
	@EventHandler 
	public void onPlayerDropItemEvent(PlayerDropItemEvent event) {
		Player player=event.getPlayer();
		Item drop=event.getItemDrop();
		// ItemStack equality compares type, meta and amount, so a selector stack with a different
		// amount does not match and can be dropped.
		if(drop.getItemStack().equals(LobbySelectorEngine.getItemSelector())) {
			event.setCancelled(true);
			player.sendRawMessage("Poi come cambi server ?");
		}
		
	}
	
	@EventHandler 
	public void onPlayerInteractEvent(PlayerInteractEvent event) {
		Player who = event.getPlayer();
		Action action = event.getAction();
		ItemStack item = event.getItem();
		
		if(item!=null)
			if (action.equals(Action.RIGHT_CLICK_AIR)&& item.equals(LobbySelectorEngine.getItemSelector())) {
				LobbySelectorEngine.openGUI(who);
			}	
	}
	
	@EventHandler 
	public void onPlayerJoinEvent(PlayerJoinEvent event) {
		Player playerJoined=event.getPlayer();
		if(playerJoined.hasPermission("selector.item")) {
				// The whole inventory is cleared first, so the selector is the only item the
				// player holds after joining.
				playerJoined.getInventory().clear();
				playerJoined.getInventory().addItem(LobbySelectorEngine.getItemSelector());
		}
	}
	
}
