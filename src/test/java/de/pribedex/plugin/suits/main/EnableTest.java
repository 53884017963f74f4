/*
 * Checks enabling. With HolographicDisplays the plugin writes its two default YAML files,
 * registers the /suits executor and gives joining players the Suits item. An existing settings.yml
 * is kept and its flag read into the plugin. Without HolographicDisplays it logs two severe lines,
 * disables itself and leaves no listeners, executor, data folder or join item.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.Test;

/** Enabling with and without HolographicDisplays. */
public class EnableTest extends ServerTestBase {

	/**
	 * Reads a file of the plugin's data folder as UTF-8 text.
	 */
	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File("plugins/Suits", name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void enablesWithHolographicDisplays() throws Exception {
		assertTrue(plugin.isEnabled());
		assertTrue(server.getTranscript().contains("[Suits] Plugin enabled!"));
		// Exact default contents, trailing newline included; start deleted plugins/ first, so
		// these were written by this enable.
		assertEquals("players: PLACEHOLDER\n", read("unlockedarmor.yml"));
		assertEquals("commands: PLACE\n", read("settings.yml"));
		assertNotNull(plugin.getCommand("suits").getExecutor());
		Player p = server.join("Steve");
		assertEquals("§5Suits", name(p.getInventory().getItem(0)));
	}

	@Test
	public void keepsExistingFiles() throws Exception {
		// Overwrites settings.yml after the first enable, then loads and enables a second instance
		// over it, which must keep the file and read the flag as true.
		Files.write(new File("plugins/Suits/settings.yml").toPath(), "commands:\n  boolean:\n    writeBlocksToFile: true\n".getBytes(StandardCharsets.UTF_8));
		server.getPluginManager().enablePlugin(plugin = (main) server.getPluginManager().loadPlugin(getClass().getResourceAsStream("/plugin.yml")));
		assertTrue(read("settings.yml").contains("writeBlocksToFile: true"));
		assertTrue(plugin.writeBlocksToFile);
	}

	@Test
	public void disablesItselfWithoutHolographicDisplays() throws Exception {
		// Rebuilds the server without HolographicDisplays, replacing the one startServer made.
		start(false);
		assertFalse(plugin.isEnabled());
		assertTrue(server.getTranscript().containsAll(Arrays.asList(
				"[SEVERE] [Suits] *** HolographicDisplays is not installed or not enabled. ***",
				"[SEVERE] [Suits] *** This plugin will be disabled. ***",
				"[Suits] Plugin disabled!")));
		assertFalse(server.getTranscript().contains("[Suits] Plugin enabled!"));
		assertEquals(0, server.getPluginManager().getHandlerCount(plugin));
		assertNull(plugin.getCommand("suits").getExecutor());
		// start deleted plugins/, so a missing folder shows nothing was written while the
		// dependency was absent.
		assertFalse(new File("plugins/Suits").exists());
		Player p = server.join("Steve");
		assertNull(p.getInventory().getItem(0));
	}
}
