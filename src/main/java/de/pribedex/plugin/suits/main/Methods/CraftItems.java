/*
 * Builds four legendary unlock items as local ItemStacks, one INK_SACK each for the sight, water
 * breathing, protection and thorns powerups. Each has a display name, one lore line telling the
 * player to right-click it, and one enchantment. Every block follows the same order: create the
 * stack, take its meta, edit the meta, then write it back.
 */
package de.pribedex.plugin.suits.main.Methods;

import de.pribedex.plugin.suits.main.main;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItems {
	
	/**
	 * Three of the four names are built by concatenating main.rarity_legendary, so that field must
	 * be set before this runs, or those names begin with "null".
	 */
	public static void craftItems(){
		
		
		ItemStack sightglasses = new ItemStack(Material.INK_SACK, 1, (short)11);
		ItemMeta sightglassesmeta = sightglasses.getItemMeta();
		// The rarity prefix is written out literally here, while the other three items take it
		// from main.rarity_legendary.
		sightglassesmeta.setDisplayName("§f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup");
		// The true flag lifts the enchantment level cap, so level 5 is applied even where the
		// enchantment's normal maximum is lower.
		sightglassesmeta.addEnchant(Enchantment.DURABILITY, 5, true);
		ArrayList<String> sightglassesdesc = new ArrayList<>();
		sightglassesdesc.add("§7Rightclick with this Item to unlock the §6Sight Powerup§7!");
		sightglassesmeta.setLore(sightglassesdesc);
		// The meta is a copy, so the name, enchant and lore edits reach the stack only once it is
		// written back here.
		sightglasses.setItemMeta(sightglassesmeta);
		
		
		
		ItemStack waterpowerup = new ItemStack(Material.INK_SACK, 1, (short)4);
		ItemMeta waterpowerupmeta = waterpowerup.getItemMeta();
		waterpowerupmeta.setDisplayName(main.rarity_legendary + "§eUnlock §9Water Breathing Powerup");
		// This is the only item of the four that carries OXYGEN instead of DURABILITY.
		waterpowerupmeta.addEnchant(Enchantment.OXYGEN, 5, true);
		ArrayList<String> waterpowerupdesc = new ArrayList<>();
		waterpowerupdesc.add("§7Rightclick with this Item to unlock the §9Water Breathing Powerup§7!");
		waterpowerupmeta.setLore(waterpowerupdesc);
		waterpowerup.setItemMeta(waterpowerupmeta);
		
		
		
		ItemStack protectionpowerup = new ItemStack(Material.INK_SACK, 1, (short)12);
		ItemMeta protectionpowerupmeta = protectionpowerup.getItemMeta();
		protectionpowerupmeta.setDisplayName(main.rarity_legendary + "§eUnlock §bProtection Powerup");
		protectionpowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
		ArrayList<String> protectionpowerupdesc = new ArrayList<>();
		protectionpowerupdesc.add("§7Rightclick with this Item to unlock the §bProtection Powerup§7!");
		protectionpowerupmeta.setLore(protectionpowerupdesc);
		protectionpowerup.setItemMeta(protectionpowerupmeta);
		
		
		
		ItemStack thornspowerup = new ItemStack(Material.INK_SACK, 1, (short)2);
		ItemMeta thornspowerupmeta = thornspowerup.getItemMeta();
		thornspowerupmeta.setDisplayName(main.rarity_legendary + "§eUnlock §2Thorns Powerup");
		thornspowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
		ArrayList<String> thornspowerupdesc = new ArrayList<>();
		thornspowerupdesc.add("§7Rightclick with this item to unlock the §2Thorns Powerup§7!");
		thornspowerupmeta.setLore(thornspowerupdesc);
		thornspowerup.setItemMeta(thornspowerupmeta);
	}

}
