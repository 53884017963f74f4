/*
 * Checks that right-clicking one of two Raven Boots jewels cancels the click, stores the unlock
 * flag, uses up one jewel and reports it with a message and a splash sound. It also checks that a
 * second click on the remaining jewel is cancelled but neither uses it up nor says anything more.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.Test;

/** Right-clicking a Raven jewel unlocks its piece once. */
public class UnlockTest extends ServerTestBase {

	@Test
	public void jewelUnlocksItsPieceAndIsConsumedOnlyTheFirstTime() {
		Player p = server.join("Steve");
		assertTrue(rightClick(p, amount(jewel("Boots"), 2)).isCancelled());
		assertTrue(stored(p, "isRavenBootsUnlocked"));
		assertEquals(1, p.getInventory().getItem(8).getAmount());
		assertEquals(Arrays.asList("§9Suits> §7You unlocked the Raven Boots!", "(sound SPLASH2)"), said(p));
		assertTrue(rightClick(p, p.getInventory().getItem(8)).isCancelled());
		assertEquals(1, p.getInventory().getItem(8).getAmount());
		assertEquals(2, said(p).size());
	}
}
