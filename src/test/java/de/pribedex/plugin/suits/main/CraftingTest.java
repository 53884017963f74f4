/*
 * Tests the instant-crafting menu opened from the recipes item in hotbar slot 1, and crafting at a
 * table. openRecipe expects a 9-slot "§2Craft Upgrades" menu whose buttons open a 45-slot recipe
 * view, in which slot 44 crafts. Results are checked by display name with count, and by the unlock
 * flag that stored reads back from unlockedarmor.yml once the crafted item is right-clicked.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

import de.pribedex.plugin.suits.main.Methods.Recipesmethods;

/** The instant-crafting menus and crafting at a table. */
public class CraftingTest extends ServerTestBase {
	/**
	 * Prefix of instant-crafting replies, apart from the "Suits> " prefix of command replies.
	 */
	private static final String IC = "§9SuitIC> §7";
	private static final String LEGENDARY = "§f§l[§5Legendary§f§l] ";

	/**
	 * Needs the join items in place, with the recipes item in slot 1; both clicks must be
	 * cancelled so no menu icon moves into the player's inventory.
	 */
	private void openRecipe(Player p, int button) {
		rightClick(p, p.getInventory().getItem(1));
		assertEquals("§2Craft Upgrades", p.getOpenInventory().getName());
		assertEquals(9, p.getOpenInventory().getSize());
		assertTrue(click(p, button).isCancelled());
		assertEquals(45, p.getOpenInventory().getSize());
	}

	/**
	 * The four arrays line up by index: button i uses ingredient i, makes unlock item i and sets
	 * flag i.
	 */
	@Test
	public void eachButtonCraftsTheUnlockItemItNamesFromAStack() {
		Player p = server.join("Steve");
		ItemStack[] ingredients = {Recipesmethods.sightdust(), Recipesmethods.watersack(), Recipesmethods.spikyblock(), Recipesmethods.robustcrystal()};
		String[] unlocks = {"§eUnlock §6Sight Powerup", "§eUnlock §9Water Breathing Powerup", "§eUnlock §2Thorns Powerup", "§eUnlock §bProtection Powerup"};
		String[] flags = {"isSightPowerupUnlocked", "isWaterBreathingPowerupUnlocked", "isThornsPowerupUnlocked", "isProtectionPowerupUnlocked"};
		for(int i = 0; i < 4; i++) {
			// Each round adds two of the ingredient and eight glass panes; a craft takes one
			// ingredient and all eight panes, so one ingredient and no pane are expected to
			// remain.
			p.getInventory().addItem(amount(ingredients[i].clone(), 2), new ItemStack(Material.THIN_GLASS, 8));
			openRecipe(p, i);
			assertTrue(click(p, 44).isCancelled());
			assertEquals(1, count(p, LEGENDARY + unlocks[i]));
			assertEquals(1, count(p, name(ingredients[i])));
			assertTrue(!p.getInventory().contains(Material.THIN_GLASS, 1));
			rightClick(p, find(p, LEGENDARY + unlocks[i]));
			assertTrue(stored(p, flags[i]));
		}
	}

	@Test
	public void missingIngredientsTakeNothingAndIconsStay() {
		Player p = server.join("Steve");
		p.getInventory().addItem(new ItemStack(Material.THIN_GLASS, 8));
		openRecipe(p, 0);
		// Slots 0, 11 and 21 only need to be cancelled, so their icons stay in the menu.
		for(int slot : new int[] {0, 11, 21}) assertTrue(click(p, slot).isCancelled());
		// First attempt: eight panes but no dust, so the dust is named. Dust is then added and one
		// pane removed, leaving seven, so the second attempt names the panes. Neither attempt
		// takes anything: one dust and seven panes remain.
		click(p, 44);
		p.getInventory().addItem(Recipesmethods.sightdust());
		p.getInventory().removeItem(new ItemStack(Material.THIN_GLASS, 1));
		openRecipe(p, 0);
		click(p, 44);
		assertEquals(Arrays.asList(IC + "§cYou need §61 §2Sight Dust§c!", IC + "§cThis Item cannot be crafted!",
				IC + "§cYou need §68 §2Glass Panes§c!", IC + "§cThis Item cannot be crafted!"), said(p));
		assertEquals(1, count(p, name(Recipesmethods.sightdust())));
		assertTrue(p.getInventory().contains(Material.THIN_GLASS, 7));
	}

	@Test
	public void craftingRegistersTheSightRecipeAndSignsTheResult() {
		Player p = server.join("Steve");
		// Any crafted result gets "Made by <player>" lore, even from a plain stone recipe.
		ShapedRecipe stone = new ShapedRecipe(new ItemStack(Material.STONE));
		assertEquals(Arrays.asList("Made by Steve"), call(new CraftItemEvent(stone, p)).getCurrentItem().getItemMeta().getLore());
		// The server's recipe iterator is expected to hold just the sight recipe: eight panes (G)
		// around one glowstone dust (D).
		Iterator<Recipe> recipes = Bukkit.recipeIterator();
		ShapedRecipe sight = (ShapedRecipe) recipes.next();
		assertArrayEquals(new String[] {"GGG", "GDG", "GGG"}, sight.getShape());
		assertEquals(Material.THIN_GLASS, sight.getIngredientMap().get('G'));
		assertEquals(Material.GLOWSTONE_DUST, sight.getIngredientMap().get('D'));
		ItemStack glasses = call(new CraftItemEvent(sight, p)).getCurrentItem();
		assertFalse("registered once", recipes.hasNext());
		assertEquals(Arrays.asList("Made by Steve"), glasses.getItemMeta().getLore());
		// The table-crafted result unlocks the sight powerup just as the menu-crafted item does.
		rightClick(p, glasses);
		assertTrue(stored(p, "isSightPowerupUnlocked"));
	}
}
