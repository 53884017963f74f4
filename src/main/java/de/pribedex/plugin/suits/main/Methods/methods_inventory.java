/*
 * Builds and opens a one-row menu offering three Thorns levels as wood, iron and diamond swords,
 * whose lore asks the player to click to enchant Raven Leggings. Every other slot is filled with a
 * pane named by a single space. Only the building and showing of the menu happens here; no click
 * is handled in this class.
 */
package de.pribedex.plugin.suits.main.Methods;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class methods_inventory {
				
				public static void loadThorns(Player p)
				{
					// One row of nine slots, numbered 0 to 8, with no owning holder.
					Inventory inv = Bukkit.createInventory(null, 9, "§2Thorns Power");
					
			        ItemStack I = new ItemStack(Material.WOOD_SWORD);
			        
			        ItemMeta Imeta = I.getItemMeta();
			        
			        Imeta.setDisplayName("§2Thorns Level §eI");
			        
			        ArrayList<String> Idesc = new ArrayList<String>();
			        Idesc.add("§7Click on this Item to enchant your §8Raven Leggings");
			        Idesc.add("§7with §eThorns I§7!");
			        
			        Imeta.setLore(Idesc);
			        
			        I.setItemMeta(Imeta);
			        
			        ItemStack II = new ItemStack(Material.IRON_SWORD);
			        
			        ItemMeta IImeta = II.getItemMeta();
			        
			        IImeta.setDisplayName("§2Thorns Level §eII");
			        
			        ArrayList<String> IIdesc = new ArrayList<String>();
			        IIdesc.add("§7Click on this Item to enchant your §8Raven Leggings");
			        IIdesc.add("§7with §eThorns II§7!");
			        
			        IImeta.setLore(IIdesc);
			        
			        II.setItemMeta(IImeta);
			        
			        ItemStack III = new ItemStack(Material.DIAMOND_SWORD);
			        
			        ItemMeta IIImeta = III.getItemMeta();
			        
			        IIImeta.setDisplayName("§2Thorns Level §eIII");
			        
			        ArrayList<String> IIIdesc = new ArrayList<String>();
			        IIIdesc.add("§7Click on this Item to enchant your §8Raven Leggings");
			        IIIdesc.add("§7with §eThorns III§7!");
			        
			        IIImeta.setLore(IIIdesc);
			        
			        III.setItemMeta(IIImeta);
			        
			        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 15);
			        
			        ItemMeta glassmeta = glass.getItemMeta();
			        
			        glassmeta.setDisplayName(" ");
			        
			        glass.setItemMeta(glassmeta);

			        // Every slot is filled first, and the three swords are set afterwards to
			        // replace the panes at 0, 4 and 8; reversing the order would leave only glass.
			        for (int i = 0; i < inv.getSize(); i++)
			        {
			        	inv.setItem(i, glass);
			        }
			        
			        // Slots 0, 4 and 8 are the left end, the centre and the right end of the
			        // single row.
			        inv.setItem(0, I);
			        inv.setItem(4, II);
			        inv.setItem(8, III);
			        
			        p.openInventory(inv);
				}

}
