/*
 * Tests the Suits menu and what it drives. Setup writes flags into plugin.uacfg with flag, and
 * checks read them back from unlockedarmor.yml with stored, so a passing stored check also shows
 * the plugin saved the file. The menu opens from the join item in slot 0: slot 8 removes the suit,
 * 10 gives the feather, 19, 28, 37 and 46 hold helmet to boots, and 18, 20, 27 and 36 the sight,
 * water breathing, protection and thorns powerups. Effects are applied on move events, and worn
 * Raven pieces cannot be clicked in any open inventory.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/** Join, the Suits menu, its clicks, the powerup toggles, the effects and the armor lock. */
public class SuitsMenuTest extends ServerTestBase {
	private static final String PREFIX = "§9Suits> §7";

	/**
	 * The explicit join event is a second join: the items must not be given again, so slot 2 stays
	 * empty. It must reset sight and water breathing to off but leave protection on.
	 */
	@Test
	public void joinGivesTheItemsOnceAndSwitchesOffSightAndWaterBreathing() {
		Player p = server.join("Steve");
		flag(p, "activated.isSightPowerupActivated", true);
		flag(p, "activated.isWaterBreathingPowerupActivated", true);
		flag(p, "activated.isProtectionPowerupActivated", true);
		call(new PlayerJoinEvent(p));
		assertEquals("§5Suits", name(p.getInventory().getItem(0)));
		assertEquals(1, p.getInventory().getItem(0).getItemMeta().getEnchants().size());
		assertEquals("§2Suits Recipes", name(p.getInventory().getItem(1)));
		assertNull(p.getInventory().getItem(2));
		assertFalse(stored(p, "activated.isSightPowerupActivated"));
		assertFalse(stored(p, "activated.isWaterBreathingPowerupActivated"));
		assertTrue(stored(p, "activated.isProtectionPowerupActivated"));
	}

	@Test
	public void menuShowsWhatUnlockedarmorSays() {
		// Unlocked pieces show grey, locked ones red; an unlocked powerup shows "(Activated)" or
		// "(Deactivated)", a locked one is red with no suffix, and the feather stays red until the
		// full armor is on.
		Player p = server.join("Steve");
		flag(p, "isRavenChestplateUnlocked", true);
		flag(p, "isSightPowerupUnlocked", true);
		flag(p, "activated.isSightPowerupActivated", true);
		flag(p, "isThornsPowerupUnlocked", true);
		openMenu(p);
		Inventory menu = p.getOpenInventory();
		assertEquals("§5Suits", menu.getName());
		assertEquals(54, menu.getSize());
		assertEquals("§cRemove Suit", name(menu.getItem(8)));
		assertEquals("§cRaven Feather", name(menu.getItem(10)));
		assertEquals("§cRaven Helmet", name(menu.getItem(19)));
		assertEquals("§8Raven Chestplate", name(menu.getItem(28)));
		assertEquals("§6Sight Powerup §a(Activated)", name(menu.getItem(18)));
		assertEquals("§cWater Breathing Powerup", name(menu.getItem(20)));
		assertEquals("§cProtection Powerup", name(menu.getItem(27)));
		assertEquals("§2Thorns Powerup §c(Deactivated)", name(menu.getItem(36)));
		suitUp(p);
		openMenu(p);
		assertEquals("§dRaven Feather", name(p.getOpenInventory().getItem(10)));
	}

	@Test
	public void menuClicksPutOnArmorGiveTheFeatherAndRemoveTheSuit() {
		Player p = server.join("Steve");
		openMenu(p);
		// A locked piece's click is cancelled and equips nothing.
		assertTrue(click(p, 19).isCancelled());
		assertNull(p.getInventory().getHelmet());
		suitUp(p);
		assertEquals("§8Raven Helmet", name(p.getInventory().getHelmet()));
		assertEquals("§8Raven Chestplate", name(p.getInventory().getChestplate()));
		assertEquals("§8Raven Leggings", name(p.getInventory().getLeggings()));
		assertEquals("§8Raven Boots", name(p.getInventory().getBoots()));
		openMenu(p);
		assertTrue(click(p, 10).isCancelled());
		assertEquals(1, count(p, "§dRaven Feather"));
		// Handing out the feather closes the menu.
		assertNull(p.getOpenInventory());
		// Protection shows on the next move as resistance amplifier 2; removing the suit must take
		// off the armor, clear the saved activation and remove the effect.
		flag(p, "activated.isProtectionPowerupActivated", true);
		call(new PlayerMoveEvent(p));
		assertEquals(2, amplifier(p, PotionEffectType.DAMAGE_RESISTANCE));
		openMenu(p);
		click(p, 8);
		assertNull(p.getInventory().getHelmet());
		assertNull(p.getInventory().getBoots());
		assertFalse(stored(p, "activated.isProtectionPowerupActivated"));
		assertEquals(-1, amplifier(p, PotionEffectType.DAMAGE_RESISTANCE));
	}

	@Test
	public void powerupsNeedTheFullArmor() {
		Player p = server.join("Steve");
		flag(p, "isSightPowerupUnlocked", true);
		openMenu(p);
		// The flag is read from the in-memory config, since a refused click is not expected to
		// save anything.
		assertTrue(click(p, 18).isCancelled());
		assertEquals(PREFIX + "§cYou cannot activate this item when you not wearing the complete Raven Armor!", said(p).get(0));
		assertFalse(plugin.uacfg.getBoolean("players." + p.getUniqueId() + ".activated.isSightPowerupActivated"));
	}

	@Test
	public void sightAndWaterBreathingSwitchEachOtherOff() {
		Player p = server.join("Steve");
		suitUp(p);
		flag(p, "isSightPowerupUnlocked", true);
		flag(p, "isWaterBreathingPowerupUnlocked", true);
		flag(p, "isProtectionPowerupUnlocked", true);
		// Clicks and the expected (sight, water breathing, protection) flags after each: sight on;
		// water on turns sight off; sight on turns water off; protection on leaves sight on;
		// protection again turns itself off.
		int[] slots = {18, 20, 18, 27, 27};
		boolean[][] expected = {{true, false, false}, {false, true, false}, {true, false, false}, {true, false, true}, {true, false, false}};
		for(int i = 0; i < slots.length; i++) {
			openMenu(p);
			click(p, slots[i]);
			assertEquals(expected[i][0], stored(p, "activated.isSightPowerupActivated"));
			assertEquals(expected[i][1], stored(p, "activated.isWaterBreathingPowerupActivated"));
			assertEquals(expected[i][2], stored(p, "activated.isProtectionPowerupActivated"));
		}
	}

	@Test
	public void thornsLevelsEnchantTheLeggings() {
		Player p = server.join("Steve");
		suitUp(p);
		flag(p, "isThornsPowerupUnlocked", true);
		openMenu(p);
		click(p, 36);
		// Thorns opens a 9-slot level menu: slot 1 is only cancelled, slot 0 gives thorns I, and
		// slot 4 gives thorns II only with suits.enchant.thorns.II. Clicking thorns while it is
		// active removes the enchant and the flag; the next click opens the level menu again.
		assertEquals("§2Thorns Power", p.getOpenInventory().getName());
		assertEquals(9, p.getOpenInventory().getSize());
		assertTrue(click(p, 1).isCancelled());
		click(p, 0);
		assertEquals(Integer.valueOf(1), p.getInventory().getLeggings().getItemMeta().getEnchants().get(Enchantment.THORNS));
		assertTrue(stored(p, "activated.isThornsPowerupActivated"));
		openMenu(p);
		assertEquals("§2Thorns Powerup §a(Activated)", name(p.getOpenInventory().getItem(36)));
		click(p, 36);
		assertNull(p.getInventory().getLeggings().getItemMeta().getEnchants().get(Enchantment.THORNS));
		assertFalse(stored(p, "activated.isThornsPowerupActivated"));
		openMenu(p);
		click(p, 36);
		click(p, 4);
		assertEquals(PREFIX + "§cYou don't have permission. Permission needed: §6suits.enchant.thorns.II", lastSaid(p));
		assertNull(p.getInventory().getLeggings().getItemMeta().getEnchants().get(Enchantment.THORNS));
		p.grant("suits.enchant.thorns.II");
		openMenu(p);
		click(p, 36);
		click(p, 4);
		assertEquals(Integer.valueOf(2), p.getInventory().getLeggings().getItemMeta().getEnchants().get(Enchantment.THORNS));
		// Enchanting must keep the leggings' display name.
		assertEquals("§8Raven Leggings", name(p.getInventory().getLeggings()));
	}

	@Test
	public void fullArmorGivesEffectsOnMove() {
		Player p = server.join("Steve");
		suitUp(p);
		flag(p, "activated.isWaterBreathingPowerupActivated", true);
		call(new PlayerMoveEvent(p));
		// With the full armor, a move gives jump amplifier 2, water breathing 2 while active and
		// night vision 1 while sight is active, and shows 10 firework sparks; without boots jump
		// is gone.
		assertEquals(2, amplifier(p, PotionEffectType.JUMP));
		assertEquals(2, amplifier(p, PotionEffectType.WATER_BREATHING));
		assertEquals(-1, amplifier(p, PotionEffectType.NIGHT_VISION));
		assertTrue(server.getTranscript().get(server.getTranscript().size() - 1).startsWith("(particles FIREWORKS_SPARK x10"));
		flag(p, "activated.isWaterBreathingPowerupActivated", false);
		flag(p, "activated.isSightPowerupActivated", true);
		call(new PlayerMoveEvent(p));
		assertEquals(-1, amplifier(p, PotionEffectType.WATER_BREATHING));
		assertEquals(1, amplifier(p, PotionEffectType.NIGHT_VISION));
		p.getInventory().setBoots(null);
		call(new PlayerMoveEvent(p));
		assertEquals(-1, amplifier(p, PotionEffectType.JUMP));
	}

	@Test
	public void ravenPiecesAreLockedInAnyInventory() {
		Player p = server.join("Steve");
		suitUp(p);
		// Clicking the worn leggings in a chest view is cancelled and closes it; an ordinary iron
		// leggings in slot 0 is not locked.
		p.openInventory(Bukkit.createInventory(null, 27, "Chest"));
		InventoryClickEvent e = call(new InventoryClickEvent(p, p.getOpenInventory(), p.getInventory().getLeggings()));
		assertTrue(e.isCancelled());
		assertNull(p.getOpenInventory());
		p.openInventory(Bukkit.createInventory(null, 27, "Chest"));
		p.getOpenInventory().setItem(0, new org.bukkit.inventory.ItemStack(Material.IRON_LEGGINGS));
		assertFalse(click(p, 0).isCancelled());
	}
}
