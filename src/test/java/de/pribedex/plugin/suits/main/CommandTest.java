/*
 * Drives /suits through the server's command dispatcher and checks the lines each sender is shown,
 * the items a player gets and the villager an admin subcommand spawns. Each test joins a fresh
 * player, because the base class rebuilds the server and an empty plugins folder before every
 * test. said keeps only that player's transcript lines, in order, so the order of the
 * dispatchCommand calls fixes the order of each expected list.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/** /suits through the executor that onEnable registers. */
public class CommandTest extends ServerTestBase {
	/**
	 * Every player reply starts with this colour-coded prefix, so expected lines are built by
	 * appending to it.
	 */
	private static final String PREFIX = "§9Suits> §7";

	@Test
	public void playerSubcommands() {
		Player p = server.join("Steve");
		server.dispatchCommand(p, "suits");
		server.dispatchCommand(p, "suits SuitsSel");
		server.dispatchCommand(p, "suits writebf");
		assertEquals(Arrays.asList(PREFIX + "Suits §61.0 §7by §5[pribedex]",
				PREFIX + "§3You getting a §5Suits §3Selector!",
				PREFIX + "You cannot use this command!"), said(p));
		// The two counted "§5Suits" items are the one given on joining, in slot 0, and the
		// selector that "suits SuitsSel" hands out.
		assertEquals(2, count(p, "§5Suits"));
	}

	@Test
	public void adminSubcommandsNeedTheirPermission() {
		Player p = server.join("Steve");
		p.teleport(new Location(server.getWorld("world"), 10.7, 64.2, -3.2));
		// These first two commands run before any grant, and each must be refused with its exact
		// permission named; the same two commands after the grants give the third and fourth
		// expected lines.
		server.dispatchCommand(p, "suits setblock gem");
		server.dispatchCommand(p, "suits spawn villager matchange");
		p.grant("suits.setblock.gem");
		p.grant("suits.spawn.villager.matchange");
		server.dispatchCommand(p, "suits setblock gem");
		server.dispatchCommand(p, "suits spawn villager matchange");
		assertEquals(Arrays.asList(PREFIX + "§cYou don't have permission. Permission needed: §6suits.setblock.gem",
				PREFIX + "§cYou don't have permission. Permission needed: §6suits.spawn.villager.matchange",
				PREFIX + "This Command has no function!",
				PREFIX + "§6You successfully spawned a §2Material Change §6Villager!"), said(p));
		// The villager is the only entity in the world, so index 0 is the spawned one.
		assertEquals(1, p.getWorld().getEntities().size());
		Villager v = (Villager) p.getWorld().getEntities().get(0);
		assertEquals("§2Material Changer", v.getCustomName());
		assertTrue(v.isCustomNameVisible());
		// The player stood at 10.7/64.2/-3.2 and the villager is expected at 10.0/64.0/-4.0: each
		// coordinate rounded down to its block, so -3.2 becomes -4, not -3.
		assertEquals("world 10.0/64.0/-4.0", v.getLocation().toString());
		assertEquals(PotionEffectType.SLOW, v.getActivePotionEffects().iterator().next().getType());
		// Potion amplifiers count from 0, so 19 is slowness level 20.
		assertEquals(19, v.getActivePotionEffects().iterator().next().getAmplifier());
	}

	@Test
	public void wrongArgumentsAndTheConsoleAreRefused() {
		Player p = server.join("Steve");
		p.grant("suits.setblock.gem");
		p.grant("suits.spawn.villager.matchange");
		// Each line has one wrong word in a different position, and the player holds both
		// permissions, so every refusal can only come from the argument check.
		for(String line : new String[] {"suits foo", "suits setblock foo", "suits foo gem", "suits spawn villager foo", "suits spawn foo matchange", "suits foo villager matchange"}) {
			server.dispatchCommand(p, line);
		}
		assertEquals(6, said(p).size());
		for(String line : said(p)) assertEquals(PREFIX + "§cYou use wrong arguments!", line);
		assertTrue(p.getWorld().getEntities().isEmpty());
		// Console output goes into the transcript under "[console]", not through said.
		server.dispatchCommand(server.getConsoleSender(), "suits");
		assertTrue(server.getTranscript().contains("[console] §cYou must be a player to use this command!"));
	}
}
