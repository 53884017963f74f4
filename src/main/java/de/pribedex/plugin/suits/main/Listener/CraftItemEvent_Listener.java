package de.pribedex.plugin.suits.main.Listener;

import de.pribedex.plugin.suits.main.main;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * Listener that, on the first craft, registers the sight glasses recipe, and on every craft stamps
 * the crafting player's name into the crafted item's lore.
 */
public class CraftItemEvent_Listener implements Listener {
	private main plugin;
	private boolean recipeadded;

	public CraftItemEvent_Listener(main plugin) {
		this.plugin = plugin;

		// Registers itself, so constructing this class is enough to activate it; a second instance
		// would handle each craft twice.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Runs for every craft of any recipe; the sight glasses recipe is registered on the first one.
	 */
	@EventHandler
	public void onCraft(CraftItemEvent e) {
		// The recipe is built and registered on the first craft only.
		if(!recipeadded) {
			//Recipe #1 -> Get sightglasses
			ItemStack sightglasses = new ItemStack(Material.INK_SACK, 1, (short) 11);
			ItemMeta sightglassesmeta = sightglasses.getItemMeta();
			sightglassesmeta.setDisplayName("§f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup");
			sightglassesmeta.addEnchant(Enchantment.DURABILITY, 5, true);
			ArrayList<String>sightglassesdesc = new ArrayList<String>();
			sightglassesdesc.add("§7Rightclick with this Item to unlock the §6Sight Powerup§7!");
			sightglassesmeta.setLore(sightglassesdesc);
			sightglasses.setItemMeta(sightglassesmeta);
		
			//Sight Dust
			ItemStack sightdust = new ItemStack(Material.GLOWSTONE_DUST);
			ItemMeta sightdustmeta = sightdust.getItemMeta();
			sightdustmeta.setDisplayName("§a§l[§4Majestical§a§l] §eSight Dust");
			sightdustmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
			ArrayList<String>sightdustdesc = new ArrayList<String>();
			sightdustdesc.add("§6Found in the stomach of a §eBlaze §6is this Dust");
			sightdustdesc.add("§6a useful Craftingmaterial which can resist high");
			sightdustdesc.add("§6Temperatures!");
			sightdustmeta.setLore(sightdustdesc);
			sightdust.setItemMeta(sightdustmeta);
			
			// The sight glasses need eight thin glass panes around one glowstone dust in the centre.
			ShapedRecipe recipesightglasses = new ShapedRecipe(sightglasses);
			recipesightglasses.shape("GGG",
									"GDG",
									"GGG");
			recipesightglasses.setIngredient('G', Material.THIN_GLASS);
			// Matches on material only, so plain glowstone dust fits the centre slot as well as the
			// named Sight Dust.
			recipesightglasses.setIngredient('D', new MaterialData(Material.GLOWSTONE_DUST));
			Bukkit.addRecipe(recipesightglasses);
			recipeadded = true;
		}
		
		// Edits the lore of the item in the result slot, which is what the player takes; the
		// recipe's own result is a copy.
		ItemMeta meta = e.getCurrentItem().getItemMeta();
		meta.setLore(Arrays.asList("Made by " + e.getWhoClicked().getName()));
		    e.getCurrentItem().setItemMeta(meta);
	}	
}
