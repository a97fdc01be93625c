// Stand-in for Bukkit's JavaPlugin: the plug-in's data folder, config.yml, logger and commands on the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private static JavaPlugin plugin;
	private final Server server = Bukkit.getServer();
	private final File dataFolder = server.getPluginFolder();
	private final Logger logger = new Logger(dataFolder.getName(), null) {
		@Override
		public void log(LogRecord record) {
			server.print("[" + getName() + "] " + record.getMessage());
		}
	};
	private FileConfiguration config;

	public JavaPlugin() {
		plugin = this;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(plugin);
	}

	/**
	 * This stub ignores the class and returns the last plugin constructed, where Bukkit finds the
	 * plugin whose class loader loaded that class.
	 */
	public static JavaPlugin getProvidingPlugin(Class<?> type) {
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
