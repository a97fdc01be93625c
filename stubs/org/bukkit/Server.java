// Stand-in for the Spigot server: loads the plug-in named by plugin.yml and plays console lines as players' actions.
package org.bukkit;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class Server {
	private final PrintStream out;
	private final File pluginFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Set<String> outgoing = new HashSet<>();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(File plugins, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		pluginFolder = new File(plugins, (String) description.get("name"));
		for (Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey().toLowerCase(), new Command(command.getValue().get("usage")));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line);
			} catch (Exception e) {
				server.print(e.toString());
			}
		}
		server.plugin.onDisable();
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/")) {
			command(new CommandSender(), words);
			return;
		}
		if (words[0].equals("join")) {
			Player old = players.get(words[1]);
			Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), old == null ? new PlayerInventory() : old.getInventory());
			players.put(words[1], player);
			call(new PlayerJoinEvent(player));
			return;
		}
		Player player = players.get(words[0]);
		PlayerInventory inventory = player.getInventory();
		switch (words[1]) {
		case "hold":
			inventory.setItemInMainHand(new ItemStack(Material.valueOf(words[2])));
			break;
		case "rightclick":
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, inventory.getItem(0)));
			break;
		case "click":
			InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
			if (!call(click)) {
				click.getView().getTopInventory().setItem(click.getSlot(), null);
			}
			break;
		case "drop":
			if (!call(new PlayerDropItemEvent(player, new Item(inventory.getItemInMainHand())))) {
				inventory.setItemInMainHand(null);
			}
			break;
		case "look":
			print(inventory.toString());
			break;
		default:
			command(player, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		Command command = getPluginCommand(label);
		if (command == null) {
			print("Unknown command: " + words[0]);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Handlers run in the order reflection returns them, without the EventPriority ordering Bukkit
	 * applies. The result tells whether the event ended cancelled.
	 */
	private boolean call(Event event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event.isCancelled();
	}

	public void print(String text) {
		out.println(ChatColor.stripColor(text));
	}

	public File getPluginFolder() {
		return pluginFolder;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * getPluginManager and getMessenger both return the server itself here, unlike Bukkit, where
	 * they are separate PluginManager and Messenger objects.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getMessenger() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
		outgoing.add(channel);
	}

	/**
	 * This stub ignores incoming channels, so no PluginMessageListener is ever called, unlike
	 * Bukkit, which delivers messages on a registered channel.
	 */
	public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
	}

	/**
	 * Bukkit sends the bytes out over the network. This stub instead reads them back as a run of
	 * writeUTF strings and prints them after the channel name.
	 */
	public void sendPluginMessage(String channel, byte[] message) {
		if (!outgoing.contains(channel)) {
			throw new IllegalArgumentException("Channel not registered: " + channel);
		}
		ByteArrayInputStream bytes = new ByteArrayInputStream(message);
		ByteArrayDataInput in = ByteStreams.newDataInput(bytes);
		String text = channel + ":";
		while (bytes.available() > 0) {
			text += " " + in.readUTF();
		}
		print(text);
	}
}
