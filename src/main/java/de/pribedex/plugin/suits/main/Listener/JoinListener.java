/*
 * On each join, gives the player a named "Suits" leather item and a "Suits Recipes" book if they
 * don't already hold matching stacks. It then switches off two powerup flags stored per player
 * UUID in plugin.uacfg. The config is written back to plugin.unlockedarmor only when a flag was
 * actually on.
 */
package de.pribedex.plugin.suits.main.Listener;

import de.pribedex.plugin.suits.main.main;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinListener implements Listener {
	private main plugin;

	/**
	 * Registers itself with the plugin manager, so building the object is enough to start handling
	 * joins.
	 */
	public JoinListener(main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		ItemStack suits = new ItemStack(Material.LEATHER);
		ItemMeta suitsmeta = suits.getItemMeta();
		suitsmeta.setDisplayName("§5Suits");
		suitsmeta.addEnchant(Enchantment.DURABILITY, 10, true);
		suits.setItemMeta(suitsmeta);
		
		ItemStack recipes = new ItemStack(Material.BOOK);
		ItemMeta recipesmeta = recipes.getItemMeta();
		recipesmeta.setDisplayName("§2Suits Recipes");
		recipesmeta.addEnchant(Enchantment.DURABILITY, 10, true);
		recipes.setItemMeta(recipesmeta);
		
		// contains(ItemStack) compares the whole stack, including amount, name and enchant. A
		// plain leather item or a differently sized stack does not count, and the player is given
		// another one.
		if(!p.getInventory().contains(suits)) {
			p.getInventory().addItem(suits);
		}
		
		if(!p.getInventory().contains(recipes)) {
			p.getInventory().addItem(recipes);
		}
		
		//Sight-Powerup Switch off
		if(plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".activated." + "isSightPowerupActivated")) {
			plugin.uacfg.set("players." + p.getUniqueId().toString() + ".activated." + "isSightPowerupActivated", false);
			try {
				// Saving happens only after a change. If both flags were on, the file is written
				// twice in one join.
				plugin.uacfg.save(plugin.unlockedarmor);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		//WaterSack-Powerup Switch off
		if(plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".activated." + "isWaterBreathingPowerupActivated")) {
			plugin.uacfg.set("players." + p.getUniqueId().toString() + ".activated." + "isWaterBreathingPowerupActivated", false);
			try {
				plugin.uacfg.save(plugin.unlockedarmor);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
}
