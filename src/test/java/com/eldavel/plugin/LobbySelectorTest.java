/*
 * Tests the lobby selector plug-in end to end by feeding text lines to org.bukkit.Server, which
 * loads the plug-in from plugin.yml, then checking what is printed and what is written to
 * LobbySelector/config.yml. Each test gets a new server on a fresh temporary folder, where admin
 * joins with selector.admin and runs /selector reload. run() clears the captured output, plays its
 * lines in order and returns only what they printed. read() returns the config file as it stands
 * on disk.
 */
package com.eldavel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LobbySelectorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * start() never clears this buffer, so until the first run() it still holds what enabling and
	 * the first reload printed.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	private File config;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(output, true));
		config = new File(folder.getRoot(), "LobbySelector/config.yml");
		server.run("join admin selector.admin");
		server.run("admin /selector reload");
	}

	private String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output.toString();
	}

	private String read() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	@Test
	public void startWritesTheDefaultsThenKeepsTheFile() throws Exception {
		assertTrue(output.toString().contains("File di configurazione non trovato"));
		assertTrue(read().startsWith("# File di configurazione\n"));
		assertTrue(read().contains("InventoryName: Lobby Selector\n"));
		assertTrue(read().contains("      Lobby1: lobby\n"));
		run("admin /selector set inventoryName Hub");
		// run() above reset the buffer, so this checks only the message that a second start prints
		// over the saved file.
		server = new Server(folder.getRoot(), new PrintStream(output, true));
		assertTrue(output.toString().contains("File di configurazione trovato"));
		// The stored name keeps a trailing space, which SnakeYAML writes in single quotes.
		assertTrue(read().contains("InventoryName: 'Hub '\n"));
	}

	@Test
	public void helpListsTheCommands() throws Exception {
		String help = run("admin /selector");
		// Player.sendRawMessage prints each message to a player behind that player's name in
		// brackets.
		assertTrue(help.contains("[admin] PineRealm\n"));
		assertTrue(help.contains("[admin] [LobbySelector]: /selector item\n"));
		assertTrue(run("admin /selector foo").contains("Comando non valido"));
	}

	@Test
	public void consoleGetsTheUsage() throws Exception {
		// Command.execute prints the plugin.yml usage only when onCommand returns false, so the
		// console is expected to be refused this way.
		assertEquals("/selector [reload|set <flag> <opzioni>|item]\n", run("/selector reload"));
	}

	@Test
	public void reloadReadsTheFileAgain() throws Exception {
		// Puts a Hub entry first under Servers, so the found list is expected as [Hub, Lobby1].
		Files.write(config.toPath(), read().replace("Servers:\n", "Servers:\n  Hub:\n    name: Hub\n").getBytes("UTF-8"));
		String reload = run("admin /selector reload");
		assertTrue(reload.contains("Configurazione ricaricata"));
		assertTrue(reload.contains("Server trovati: [Hub, Lobby1]"));
	}

	@Test
	public void setSavesTheSettingsThatReloadApplies() throws Exception {
		assertTrue(run("join tomas selector.admin", "tomas hold EMERALD", "tomas /selector set inventoryItem").contains("impostato:EMERALD:0 x1"));
		run("tomas /selector set inventoryName &aMenu", "tomas /selector set inventoryItemName &bBussola", "tomas /selector set inventoryDimension 18");
		String saved = read();
		assertTrue(saved.contains("InventoryItem: EMERALD\n") && saved.contains("InventoryName: '&aMenu '\n"));
		assertTrue(saved.contains("InventoryItemName: '&bBussola '\n") && saved.contains("InventoryDimension: 18\n"));
		String menu = run("tomas /selector reload", "join tomas selector.admin selector.item", "tomas rightclick", "tomas look");
		// No &a or &b shows because print strips colour codes, and the space before the comma is
		// the name's trailing space.
		assertTrue(menu.contains("tomas opens Menu , 18 slots\n"));
		assertTrue(menu.contains(" 0: EMERALD:0 x1 Bussola \n"));
	}

	@Test
	public void setMistakesSaveNothing() throws Exception {
		String before = read();
		assertTrue(run("admin /selector set").contains("Flag non valida"));
		assertTrue(run("admin /selector set colour").contains("/selector set inventoryItemName nomeItem"));
		assertTrue(run("admin /selector set inventoryName").contains("Nome inventario  non valido"));
		assertTrue(run("admin /selector set inventoryItemName").contains("Nome item  non valido"));
		String dimension = run("admin /selector set inventoryDimension nove");
		assertTrue(dimension.contains("non valida") && dimension.contains("/selector set inventoryDimension 9"));
		assertEquals(before, read());
	}

	@Test
	public void commandsNeedTheirPermission() throws Exception {
		String before = read();
		String denied = "[guest] Permessi insufficenti\n";
		// Joining prints nothing, so the output is exactly three refusals and then an empty
		// inventory.
		assertEquals(denied + denied + denied + "Inventory, 36 slots\n", run("join guest", "guest /selector reload", "guest /selector set inventoryName Hub", "guest /selector item", "guest look"));
		assertEquals(before, read());
	}

	@Test
	public void itemGivesTheSelector() throws Exception {
		// Joining with selector.item already fills slot 0, so the second selector is expected in
		// slot 1.
		assertTrue(run("join tomas selector.item", "tomas /selector item", "tomas look").contains(" 1: DIAMOND:0 x1 Selector\n"));
	}

	@Test
	public void joinReplacesTheInventoryOnlyWithThePermission() throws Exception {
		// Server.run gives a rejoining player the old inventory, so without the permission the
		// EMERALD survives the second join.
		assertTrue(run("join tomas", "tomas hold EMERALD", "join tomas", "tomas look").contains(" 0: EMERALD"));
		assertTrue(run("join tomas selector.item", "tomas look").endsWith("slots\n 0: DIAMOND:0 x1 Selector\n"));
	}

	@Test
	public void dropKeepsOnlyTheSelector() throws Exception {
		// Server.run empties the hand only if the drop event ends uncancelled, so the selector is
		// expected to stay.
		assertTrue(run("join tomas selector.item", "tomas drop", "tomas look").endsWith("[tomas] Poi come cambi server ?\nInventory, 36 slots\n 0: DIAMOND:0 x1 Selector\n"));
		assertEquals("Inventory, 36 slots\n", run("tomas hold EMERALD", "tomas drop", "tomas look"));
	}

	@Test
	public void selectorOpensTheMenu() throws Exception {
		assertTrue(run("join tomas selector.item", "tomas rightclick", "tomas rightclick").endsWith("tomas opens Lobby Selector, 9 slots\n 0: DIAMOND_BLOCK:0 x1 Lobby [Una bella lobby]\n"));
		assertEquals("", run("tomas hold EMERALD", "tomas rightclick"));
	}

	@Test
	public void serverOpensItsInstances() throws Exception {
		run("join tomas selector.item", "tomas rightclick");
		assertEquals("", run("tomas click 4"));
		// Slot 0 opens that server's instances, shown as INK_SACK with damage 10, with Lobby2
		// first.
		assertEquals("tomas opens Lobby, 18 slots\n 0: INK_SACK:10 x1 Lobby2\n 1: INK_SACK:10 x1 Lobby1\n", run("tomas click 0"));
	}

	@Test
	public void instanceSendsThePlayerThere() throws Exception {
		String connect = "BungeeCord: ConnectOther tomas lobby\n";
		run("join tomas selector.item", "tomas rightclick", "tomas click 0", "join anna selector.item", "anna rightclick", "anna click 0");
		// Each line is the channel plus the strings that Server.sendPluginMessage reads back. The
		// repeat on slot 1 needs the first click cancelled, because an uncancelled click clears
		// the slot. Empty slot 5 sends nothing.
		assertEquals(connect + connect, run("tomas click 1", "tomas click 1", "tomas click 5"));
	}
}
