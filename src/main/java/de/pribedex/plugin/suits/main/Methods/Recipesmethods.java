/*
 * Builds and opens chest-style menus for crafting powerups, and the items shown in them.
 * openRecipesInv shows a 9-slot menu with four legendary preview items. Each openXPowerupCrafting
 * method shows a 45-slot menu filled with filler glass, with a 3x3 block of glass panes around one
 * crafting material and a workbench button in the last slot. The other static methods each build a
 * fresh ItemStack per call by editing a copied meta and writing it back, so every slot gets its
 * own instance.
 */
package de.pribedex.plugin.suits.main.Methods;

import de.pribedex.plugin.suits.main.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Recipesmethods {

	/**
	 * Creates the inventory with no holder and fills slots 0 to 3 in the order sight, water
	 * breathing, thorns, protection. Slots 4 to 8 stay empty.
	 */
	public static void openRecipesInv(Player p) {

		Inventory inv = Bukkit.createInventory(null, 9, "§2Craft Upgrades");

		inv.setItem(0, craftsightupgrade());

		inv.setItem(1, craftwaterbreathingup());

		inv.setItem(2, craftthornsup());

		inv.setItem(3, craftprotectionup());

		p.openInventory(inv);

	}

	/**
	 * Private, unlike the other builders, and within this class it is only called by
	 * openRecipesInv.
	 */
	private static ItemStack craftsightupgrade() {

		ItemStack item = new ItemStack(Material.INK_SACK, 1, (short) 11);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§2Craft §f| §f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup");
		// Uses ARROW_INFINITE, whereas the matching unlock item in CraftItems carries DURABILITY.
		// The true flag lets level 5 pass the normal level cap.
		meta.addEnchant(Enchantment.ARROW_INFINITE, 5, true);
		ArrayList<String> desc = new ArrayList<>();
		desc.add("§2Click on this Item to open the Crafting");
		desc.add("§2Inventory for: §f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup");
		meta.setLore(desc);
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack craftwaterbreathingup() {

		ItemStack item = new ItemStack(Material.INK_SACK, 1, (short) 4);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§2Craft §f| " + main.rarity_legendary + "§eUnlock §9Water Breathing Powerup");
		meta.addEnchant(Enchantment.OXYGEN, 5, true);
		ArrayList<String> desc = new ArrayList<>();
		desc.add("§2Click on this Item to open the Crafting");
		desc.add("§2Inventory for: " + main.rarity_legendary + "§eUnlock §9Water Breathing Powerup");
		meta.setLore(desc);
		item.setItemMeta(meta);

		return item;
	}

	public static ItemStack craftthornsup() {

		ItemStack item = new ItemStack(Material.INK_SACK, 1, (short) 2);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§2Craft §f| " + main.rarity_legendary + "§eUnlock §2Thorns Powerup");
		meta.addEnchant(Enchantment.DURABILITY, 5, true);
		ArrayList<String> desc = new ArrayList<>();
		desc.add("§2Click on this Item to open the Crafting");
		desc.add("§2Inventory for: " + main.rarity_legendary + "§eUnlock §aThorns Powerup");
		meta.setLore(desc);
		item.setItemMeta(meta);

		return item;
	}

	public static ItemStack craftprotectionup() {

		ItemStack item = new ItemStack(Material.INK_SACK, 1, (short) 12);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§2Craft §f| " + main.rarity_legendary + "§eUnlock §bProtection Powerup");
		meta.addEnchant(Enchantment.DURABILITY, 5, true);
		ArrayList<String> desc = new ArrayList<>();
		desc.add("§2Click on this Item to open the Crafting");
		desc.add("§2Inventory for: " + main.rarity_legendary + "§eUnlock §bProtection Powerup");
		meta.setLore(desc);
		item.setItemMeta(meta);

		return item;
	}

	/**
	 * Filler for the crafting menus. The single-space display name replaces the default pane name
	 * with a blank one.
	 */
	public static ItemStack glass() {

		ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(" ");
		item.setItemMeta(meta);

		return item;
	}

	public static ItemStack thinglass() {

		ItemStack item = new ItemStack(Material.THIN_GLASS);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§fGlass Pane");
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Each of sightdust, watersack, robustcrystal and spikyblock builds the material placed in the
	 * centre slot of one crafting menu. Their enchantments are applied at level 10 with the level
	 * cap lifted.
	 */
	public static ItemStack sightdust() {

		ItemStack sightdust = new ItemStack(Material.GLOWSTONE_DUST, 1);
		ItemMeta sightdustmeta = sightdust.getItemMeta();
		sightdustmeta.setDisplayName("§a§l[§4Majestical§a§l] §eSight Dust");
		sightdustmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
		ArrayList<String> sightdustdesc = new ArrayList<>();
		sightdustdesc.add("§6Found in the stomach of a §eBlaze §6is this Dust");
		sightdustdesc.add("§6a useful Craftingmaterial which can resist high");
		sightdustdesc.add("§6Temperatures!");
		sightdustmeta.setLore(sightdustdesc);
		sightdust.setItemMeta(sightdustmeta);
		return sightdust;
	}

	public static ItemStack watersack() {

		ItemStack watersack = new ItemStack(Material.INK_SACK, 1, (short) 0);
		ItemMeta watersackmeta = watersack.getItemMeta();
		watersackmeta.setDisplayName(main.rarity_uncommon + "§9Water Sack");
		ArrayList<String> watersackdesc = new ArrayList<>();
		watersackdesc.add("§9This Item gains you some cool Effects!");
		watersackdesc.add("§9Craft with this to get a Powerup!");
		watersackdesc.add("§3Dropped by a §eSquid§3!");
		watersackmeta.setLore(watersackdesc);
		watersackmeta.addEnchant(Enchantment.OXYGEN, 10, true);
		watersack.setItemMeta(watersackmeta);

		return watersack;
	}

	public static ItemStack robustcrystal() {

		ItemStack protection = new ItemStack(Material.DIAMOND, 1);
		ItemMeta protectionmeta = protection.getItemMeta();
		protectionmeta.setDisplayName(main.rarity_uncommon + "§bRobust Crystal");
		ArrayList<String> protectiondesc = new ArrayList<>();
		protectiondesc.add("§bThis Item-protecting-Power gained the");
		protectiondesc.add("§bperfect essence to protect!");
		protectiondesc.add("§3Dropped by a §eSilverfish§3!");
		protectionmeta.setLore(protectiondesc);
		protectionmeta.addEnchant(Enchantment.DURABILITY, 10, true);
		protection.setItemMeta(protectionmeta);

		return protection;
	}

	/**
	 * The given name is appended after "§2Craft ", so callers pass their own colour codes. For
	 * example, craft("§eSight Powerup") names the workbench "§2Craft §eSight Powerup".
	 */
	public static ItemStack craft(String name) {

		ItemStack item = new ItemStack(Material.WORKBENCH);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§2Craft " + name);
		item.setItemMeta(meta);

		return item;
	}

	public static ItemStack spikyblock() {

		ItemStack thorns = new ItemStack(Material.CACTUS, 1);
		ItemMeta thornsmeta = thorns.getItemMeta();
		thornsmeta.setDisplayName(main.rarity_uncommon + "§2Spiky Block");
		ArrayList<String> thornsdesc = new ArrayList<>();
		thornsdesc.add("§aThis Block hurts you by touching it!");
		thornsdesc.add("§aIt is perfect for §eCreeper§a, but I dunno");
		thornsdesc.add("§awhat they do with it!");
		thornsmeta.setLore(thornsdesc);
		thornsmeta.addEnchant(Enchantment.THORNS, 10, true);
		thorns.setItemMeta(thornsmeta);

		return thorns;
	}

	/**
	 * Fills all 45 slots (five rows of nine) with filler glass, then overwrites nine of them. The
	 * fill must run first, or it would replace the items placed afterwards.
	 */
	public static void openSightPowerupCrafting(Player p) {

		Inventory inv = Bukkit.createInventory(null, 45, "§2Craft §6Sight Powerup");

		// getSize() is 45 here, so the loop covers slots 0 to 44.
		for (int i = 0; i < inv.getSize(); i++) {

			inv.setItem(i, glass());
		}

		// Slot n sits in row n / 9 and column n % 9. So 11-13, 20-22 and 29-31 form rows 1 to 3,
		// columns 2 to 4. For example, 21 / 9 = 2 and 21 % 9 = 3, making slot 21 the centre of the
		// block.
		inv.setItem(11, thinglass());
		inv.setItem(12, thinglass());
		inv.setItem(13, thinglass());

		inv.setItem(20, thinglass());
		inv.setItem(21, sightdust());
		inv.setItem(22, thinglass());

		inv.setItem(29, thinglass());
		inv.setItem(30, thinglass());
		inv.setItem(31, thinglass());

		// Slot 44 is row 4, column 8, the bottom-right corner and the last slot of the menu.
		inv.setItem(44, craft("§eSight Powerup"));

		p.openInventory(inv);
	}

	/**
	 * Same layout and fill order as openSightPowerupCrafting, with watersack in centre slot 21 and
	 * the water breathing button in slot 44.
	 */
	public static void openWaterPowerupCrafting(Player p) {

		Inventory inv = Bukkit.createInventory(null, 45, "§2Craft §9Water Powerup");

		for (int i = 0; i < inv.getSize(); i++) {

			inv.setItem(i, glass());
		}

		inv.setItem(11, thinglass());
		inv.setItem(12, thinglass());
		inv.setItem(13, thinglass());

		inv.setItem(20, thinglass());
		inv.setItem(21, watersack());
		inv.setItem(22, thinglass());

		inv.setItem(29, thinglass());
		inv.setItem(30, thinglass());
		inv.setItem(31, thinglass());

		inv.setItem(44, craft("§9Water Breathing Powerup"));

		p.openInventory(inv);
	}

	/**
	 * Same layout as the other crafting menus, with robustcrystal in centre slot 21 and the
	 * protection button in slot 44.
	 */
	public static void openProtectionPowerupCrafting(Player p) {

		Inventory inv = Bukkit.createInventory(null, 45, "§2Craft §bProtection Powerup");

		for (int i = 0; i < inv.getSize(); i++) {

			inv.setItem(i, glass());
		}

		inv.setItem(11, thinglass());
		inv.setItem(12, thinglass());
		inv.setItem(13, thinglass());

		inv.setItem(20, thinglass());
		inv.setItem(21, robustcrystal());
		inv.setItem(22, thinglass());

		inv.setItem(29, thinglass());
		inv.setItem(30, thinglass());
		inv.setItem(31, thinglass());

		inv.setItem(44, craft("§bProtection Powerup"));

		p.openInventory(inv);
	}

	/**
	 * Same layout as the other crafting menus, with spikyblock in centre slot 21 and the thorns
	 * button in slot 44.
	 */
	public static void openThornsPowerupCrafting(Player p) {

		Inventory inv = Bukkit.createInventory(null, 45, "§2Craft §aThorns Powerup");

		for (int i = 0; i < inv.getSize(); i++) {

			inv.setItem(i, glass());
		}

		inv.setItem(11, thinglass());
		inv.setItem(12, thinglass());
		inv.setItem(13, thinglass());

		inv.setItem(20, thinglass());
		inv.setItem(21, spikyblock());
		inv.setItem(22, thinglass());

		inv.setItem(29, thinglass());
		inv.setItem(30, thinglass());
		inv.setItem(31, thinglass());

		inv.setItem(44, craft("§aThorns Powerup"));

		p.openInventory(inv);
	}
}
