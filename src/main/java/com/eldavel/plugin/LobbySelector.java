/*
 * Plugin entry point. On enable it registers the command executor and the event listener, opens
 * the BungeeCord plugin channel both ways, then prepares and saves config.yml. Incoming channel
 * messages are read only as far as their first UTF string and cause no action.
 */
package com.eldavel.plugin;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class LobbySelector extends JavaPlugin implements PluginMessageListener{
	
	/**
	 * Captured when the plugin is constructed; manageConfig adds defaults to this same object.
	 */
	FileConfiguration config=getConfig();
	
	@Override
	public void onEnable() {
		getCommand("Selector").setExecutor(new Commands());
		getServer().getPluginManager().registerEvents(new EventListner(),this );
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", this);
		manageConfig();
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {

		ByteArrayDataInput in = ByteStreams.newDataInput(message);
		@SuppressWarnings("unused")
		String sub= in.readUTF();
		
		switch(channel) {
			case "BungeeCord":{ 
				
			}
		}
		
	}
	
	public void manageConfig() {

		// The local File named config hides the field, which is why the lines below reach the
		// field through this.config.
		File config = new File(getDataFolder(),"config.yml");
		
		this.config.addDefaults(ConfigurationManager.defaultConfig);
		this.config.options().header("File di configurazione");
		if(config.exists()) {
			this.getLogger().info("File di configurazione trovato");
		}
		else {
			this.getLogger().info("File di configurazione non trovato");
			// Defaults are written into the file only when it did not exist; otherwise they just
			// act as fallbacks for missing keys on read.
			this.config.options().copyDefaults(true);
		}
		// Saves in both branches, so a first run creates config.yml with the default servers.
		saveConfig();
		
		
	}
	
}
