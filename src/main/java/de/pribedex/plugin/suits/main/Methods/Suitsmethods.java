/*
 * Builds and opens a 54-slot chest menu for one player. The menu shows the Raven armor pieces,
 * four toggleable powerups, a remove button and a feather, each in a locked or unlocked form. The
 * constructor stores the plugin instance in a static field, and the static openInv reads that
 * field, so an instance must be constructed before openInv is called. openInv first creates every
 * candidate item. It then reads the player's flags under "players.<uuid>" in plugin.uacfg to pick
 * which variant fills each slot, checks the armor the player is wearing for the feather slot, and
 * opens the menu last.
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

/**
 * Holds no per-instance state; its only field is static and is shared by all callers.
 */
public class Suitsmethods {
	    
	/**
	 * Stays null until the constructor runs, and each later construction replaces the value for
	 * every caller of openInv.
	 */
	private static main plugin;
	
	/**
	 * Writes the static field through this, so building any instance sets the plugin that every
	 * static call will use.
	 */
	public Suitsmethods(main main) {
		this.plugin = main;
	}
		
		/**
		 * Each call creates a fresh inventory and fresh item stacks, so nothing carries over
		 * between players or calls. The slot choices depend only on the config flags and on the
		 * armor p is wearing at the moment of the call.
		 */
		public static void openInv(Player p)
		{
	        
	        // A null holder gives an inventory owned by no block or entity. 54 is six rows of
	        // nine, and slots are numbered 0 to 53 row by row, so slot 19 is row 2, column 1
	        // (2*9+1).
	        Inventory inv = Bukkit.createInventory(null, 54, "§5Suits");
	        
	        ItemStack ravenhelmet = new ItemStack(Material.IRON_HELMET);
	        
	        ItemMeta ravenhelmetmeta = ravenhelmet.getItemMeta();
	        
	        // The exact text matters: the feather check at the end compares worn armor names
	        // against these four strings, including the leading colour code. Changing a name here
	        // without changing it there stops the active feather from appearing.
	        ravenhelmetmeta.setDisplayName("§8Raven Helmet");
	        
	        // The third argument, true, lets level 10 go past the enchantment's normal level
	        // limit.
	        ravenhelmetmeta.addEnchant(Enchantment.LURE, 10, true);
	        
	        // This one list is also passed to the chestplate, leggings and boots below, so all
	        // four unlocked pieces carry the same lore text.
	        ArrayList<String> ravenhelmetdesc = new ArrayList<String>();
	        ravenhelmetdesc.add("Wear all parts of this Armor to get awesome features!");
	        
	        ravenhelmetmeta.setLore(ravenhelmetdesc);
	        
	        ravenhelmet.setItemMeta(ravenhelmetmeta);
	        
	        ItemStack ravenchest = new ItemStack(Material.IRON_CHESTPLATE);
	        
	        ItemMeta ravenchestmeta = ravenchest.getItemMeta();
	        
	        ravenchestmeta.setDisplayName("§8Raven Chestplate");
	        
	        ravenchestmeta.addEnchant(Enchantment.LURE, 10, true);
	        
	        ravenchestmeta.setLore(ravenhelmetdesc);
	        
	        ravenchest.setItemMeta(ravenchestmeta);
	        
	        ItemStack ravenleg = new ItemStack(Material.IRON_LEGGINGS);
	        
	        ItemMeta ravenlegmeta = ravenleg.getItemMeta();
	        
	        ravenlegmeta.setDisplayName("§8Raven Leggings");
	        
	        ravenlegmeta.addEnchant(Enchantment.LURE, 10, true);
	        
	        ravenlegmeta.setLore(ravenhelmetdesc);
	        
	        ravenleg.setItemMeta(ravenlegmeta);
	        
	        ItemStack ravenboot = new ItemStack(Material.IRON_BOOTS);
	        
	        ItemMeta ravenbootmeta = ravenboot.getItemMeta();
	        
	        ravenbootmeta.setDisplayName("§8Raven Boots");
	        
	        ravenbootmeta.addEnchant(Enchantment.LURE, 10, true);
	        
	        ravenbootmeta.setLore(ravenhelmetdesc);
	        
	        ravenboot.setItemMeta(ravenbootmeta);
	        
	        // Goes into slot 8 for every player, whatever their flags.
	        ItemStack remove = new ItemStack(Material.TNT);
	        
	        ItemMeta removemeta = remove.getItemMeta();
	        
	        removemeta.setDisplayName("§cRemove Suit");
	        
	        remove.setItemMeta(removemeta);
	        
	        // flya, the active feather, is placed only when all four worn pieces match by name;
	        // flyd below is used in every other case.
	        ItemStack flya = new ItemStack(Material.FEATHER);
	        
	        ItemMeta flymeta = flya.getItemMeta();
	        
	        flymeta.setDisplayName("§dRaven Feather");
	        
	        ArrayList<String> flydesc = new ArrayList<String>();
	        flydesc.add("§7Leftclick to activate/deactivate the §dRaven Feather!");
	        flydesc.add("§7Rightclick to fly (if activated)");
	        flydesc.add("§7If activated the Feather provides you from §6Fall Damage");
	        
	        flymeta.addEnchant(Enchantment.PROTECTION_FALL, 10, true);
	        
	        flymeta.setLore(flydesc);
	        
	        flya.setItemMeta(flymeta);
	        
	        ItemStack flyd = new ItemStack(Material.FEATHER);
	        
	        ItemMeta flydmeta = flyd.getItemMeta();
	        
	        flydmeta.setDisplayName("§cRaven Feather");
	        
	        ArrayList<String> flyddesc = new ArrayList<String>();
	        flyddesc.add("Needs to have the full §8Raven Armor§5!");
	        
	        flydmeta.setLore(flyddesc);
	        
	        flyd.setItemMeta(flydmeta);
	        
	        // Every locked placeholder uses this same material and data value, so only the display
	        // name and lore tell them apart.
	        ItemStack lockedravenhelmet = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedravenhelmetmeta = lockedravenhelmet.getItemMeta();
	        
	        lockedravenhelmetmeta.setDisplayName("§cRaven Helmet");
	        
	        ArrayList<String> lockedravenhelmetdesc = new ArrayList<String>();
	        lockedravenhelmetdesc.add("Unlocked by activating a §8§oRaven Helmet Jewel§5§o!");
	        
	        
	        lockedravenhelmetmeta.setLore(lockedravenhelmetdesc);
	        
	        lockedravenhelmet.setItemMeta(lockedravenhelmetmeta);	        
	        
	        ItemStack lockedravenchest = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedravenchestmeta = lockedravenchest.getItemMeta();
	        
	        lockedravenchestmeta.setDisplayName("§cRaven Chestplate");
	        
	        ArrayList<String> lockedravenchestdesc = new ArrayList<String>();
	        lockedravenchestdesc.add("Unlocked by activating a §8§oRaven Chestplate Jewel§5§o!");
	        
	        lockedravenchestmeta.setLore(lockedravenchestdesc);
	        
	        lockedravenchest.setItemMeta(lockedravenchestmeta);	        
	        
	        ItemStack lockedravenleg = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedravenlegmeta = lockedravenleg.getItemMeta();
	        
	        lockedravenlegmeta.setDisplayName("§cRaven Leggings");
	        
	        ArrayList<String> lockedravenlegdesc = new ArrayList<String>();
	        lockedravenlegdesc.add("Unlocked by activating a §8§oRaven Leggings Jewel§5§o!");
	        
	        lockedravenlegmeta.setLore(lockedravenlegdesc);
	        
	        lockedravenleg.setItemMeta(lockedravenlegmeta);	        
	        
	        ItemStack lockedravenboots = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedravenbootsmeta = lockedravenboots.getItemMeta();
	        
	        lockedravenbootsmeta.setDisplayName("§cRaven Boots");
	        
	        ArrayList<String> lockedravenbootsdesc = new ArrayList<String>();
	        lockedravenbootsdesc.add("Unlocked by activating a §8§oRaven Boots Jewel§5§o!");
	        
	        lockedravenbootsmeta.setLore(lockedravenbootsdesc);
	        
	        lockedravenboots.setItemMeta(lockedravenbootsmeta);
	        
	        ItemStack lockedspowerup = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedspowerupmeta = lockedspowerup.getItemMeta();
	        
	        lockedspowerupmeta.setDisplayName("§cSight Powerup");
	        
	        ArrayList<String> lockedspowerupdesc = new ArrayList<String>();
	        lockedspowerupdesc.add("Unlocked by activating §eUnlock §6Sight Powerup§5§o!");
	        
	        lockedspowerupmeta.setLore(lockedspowerupdesc);
	        
	        lockedspowerup.setItemMeta(lockedspowerupmeta);
	        
	        // Powerups come in activated/deactivated pairs built from the same material. The
	        // Sight, Water Breathing and Protection activated variants also add DURABILITY 5,
	        // while the Thorns pair differs only by name.
	        ItemStack spowerup = new ItemStack(Material.GLOWSTONE_DUST);
	        
	        ItemMeta spowerupmeta = spowerup.getItemMeta();
	        
	        spowerupmeta.setDisplayName("§6Sight Powerup §a(Activated)");
	        
	        spowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
	        
	        ArrayList<String> spowerupdesc = new ArrayList<String>();
	        spowerupdesc.add("§6Rightclick on this item to activate/deactivate §1Night Vision§6!");
	        
	        spowerupmeta.setLore(spowerupdesc);
	        
	        spowerup.setItemMeta(spowerupmeta);
	        
	        
	        
	        ItemStack dspowerup = new ItemStack(Material.GLOWSTONE_DUST);
	        
	        ItemMeta dspowerupmeta = dspowerup.getItemMeta();
	        
	        dspowerupmeta.setDisplayName("§6Sight Powerup §c(Deactivated)");
	        
	        ArrayList<String> dspowerupdesc = new ArrayList<String>();
	        dspowerupdesc.add("§6Rightclick on this item to activate/deactivate §1Night Vision§6!");

	        dspowerupmeta.setLore(dspowerupdesc);
	        
	        dspowerup.setItemMeta(dspowerupmeta);

	        
	        ItemStack lockedwpowerup = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedwpowerupmeta = lockedwpowerup.getItemMeta();
	        
	        lockedwpowerupmeta.setDisplayName("§cWater Breathing Powerup");
	        
	        ArrayList<String> lockedwpowerupdesc = new ArrayList<String>();
	        lockedwpowerupdesc.add("Unlocked by activating §eUnlock §9Water Breathing Powerup§5§o!");
	        
	        lockedwpowerupmeta.setLore(lockedwpowerupdesc);
	        
	        lockedwpowerup.setItemMeta(lockedwpowerupmeta);
	        
	        ItemStack wpowerup = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 3);
	        
	        ItemMeta wpowerupmeta = wpowerup.getItemMeta();
	        
	        wpowerupmeta.setDisplayName("§9Water Breathing Powerup §a(Activated)");
	        
	        wpowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
	        
	        ArrayList<String> wpowerupdesc = new ArrayList<String>();
	        wpowerupdesc.add("§6Rightclick on this item to activate/deactivate §9Water Breathing§6!");
	        
	        wpowerupmeta.setLore(wpowerupdesc);
	        
	        wpowerup.setItemMeta(wpowerupmeta);
	        
	        
	        ItemStack dwpowerup = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 3);
	        
	        ItemMeta dwpowerupmeta = dwpowerup.getItemMeta();
	        
	        dwpowerupmeta.setDisplayName("§9Water Breathing Powerup §c(Deactivated)");
	        
	        ArrayList<String> dwpowerupdesc = new ArrayList<String>();
	        dwpowerupdesc.add("§6Rightclick on this item to activate/deactivate §9Water Breathing§6!");

	        dwpowerupmeta.setLore(dwpowerupdesc);
	        
	        dwpowerup.setItemMeta(dwpowerupmeta);
	        
	        ItemStack lockedppowerup = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedppowerupmeta = lockedppowerup.getItemMeta();
	        
	        lockedppowerupmeta.setDisplayName("§cProtection Powerup");
	        
	        ArrayList<String> lockedppowerupdesc = new ArrayList<String>();
	        lockedppowerupdesc.add("Unlocked by activating §eUnlock §bProtection Powerup§5§o!");
	        
	        lockedppowerupmeta.setLore(lockedppowerupdesc);
	        
	        lockedppowerup.setItemMeta(lockedppowerupmeta);
	        
	        
	        ItemStack ppowerup = new ItemStack(Material.DIAMOND);
	        
	        ItemMeta ppowerupmeta = ppowerup.getItemMeta();
	        
	        ppowerupmeta.setDisplayName("§bProtection Powerup §a(Activated)");
	        
	        ppowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
	        
	        ArrayList<String> ppowerupdesc = new ArrayList<String>();
	        ppowerupdesc.add("§6Rightclick on this item to activate/deactivate §bProtection§6!");
	        
	        ppowerupmeta.setLore(ppowerupdesc);
	        
	        ppowerup.setItemMeta(ppowerupmeta);
	        
	        ItemStack dppowerup = new ItemStack(Material.DIAMOND);
	        
	        ItemMeta dppowerupmeta = dppowerup.getItemMeta();
	        
	        dppowerupmeta.setDisplayName("§bProtection Powerup §c(Deactivated)");
	        
	        ArrayList<String> dppowerupdesc = new ArrayList<String>();
	        dppowerupdesc.add("§6Rightclick on this item to activate/deactivate §bProtection§6!");
	        
	        dppowerupmeta.setLore(dppowerupdesc);
	        
	        dppowerup.setItemMeta(dppowerupmeta);
	        
	        
	        ItemStack lockedtpowerup = new ItemStack(Material.INK_SACK, 1, (byte) 8);
	        
	        ItemMeta lockedtpowerupmeta = lockedtpowerup.getItemMeta();
	        
	        lockedtpowerupmeta.setDisplayName("§cThorns Powerup");
	        
	        ArrayList<String> lockedtpowerupdesc = new ArrayList<String>();
	        lockedtpowerupdesc.add("Unlocked by activating §eUnlock §2Thorns Powerup§5§o!");
	        
	        lockedtpowerupmeta.setLore(lockedtpowerupdesc);
	        
	        lockedtpowerup.setItemMeta(lockedtpowerupmeta);
	        
	        ItemStack tpowerup = new ItemStack(Material.CACTUS);
	        
	        ItemMeta tpowerupmeta = tpowerup.getItemMeta();
	        
	        tpowerupmeta.setDisplayName("§2Thorns Powerup §a(Activated)");
	        
	        ArrayList<String> tpowerupdesc = new ArrayList<String>();
	        tpowerupdesc.add("§6Rightclick on this item to activate/deactivate §2Thorns§6!");
	        
	        tpowerupmeta.setLore(tpowerupdesc);
	        
	        tpowerup.setItemMeta(tpowerupmeta);
	        
	        ItemStack dtpowerup = new ItemStack(Material.CACTUS);
	        
	        ItemMeta dtpowerupmeta = dtpowerup.getItemMeta();
	        
	        dtpowerupmeta.setDisplayName("§2Thorns Powerup §c(Deactivated)");
	        
	        
	        ArrayList<String> dtpowerupdesc = new ArrayList<String>();
	        dtpowerupdesc.add("§6Rightclick on this item to activate/deactivate §2Thorns§6!");
	        
	        dtpowerupmeta.setLore(dtpowerupdesc);
	        
	        dtpowerup.setItemMeta(dtpowerupmeta);
	        	      
	       
	        // Slot layout: 8 is the top-right corner. The armor runs down column 1 at 19, 28, 37
	        // and 46 (rows 2 to 5). The powerups sit at 18, 27 and 36 in column 0 and at 20 in
	        // column 2, and the feather goes at 10.
	        inv.setItem(8, remove);
	        // For a player whose UUID string is u, the key read here is
	        // players.u.isRavenHelmetUnlocked; false shows the locked placeholder, true shows the
	        // real helmet.
	        if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isRavenHelmetUnlocked"))
	        	inv.setItem(19, lockedravenhelmet);
	        else
	        	inv.setItem(19, ravenhelmet);
	        
	        if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isRavenChestplateUnlocked"))
	        	inv.setItem(28, lockedravenchest);
	        else
	        	inv.setItem(28, ravenchest);
	        
	        if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isRavenLeggingsUnlocked"))
		        inv.setItem(37, lockedravenleg);
		    else
		        inv.setItem(37, ravenleg);
	        
	        if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isRavenBootsUnlocked"))
		        inv.setItem(46, lockedravenboots);
		    else
		        inv.setItem(46, ravenboot);
	        

	        
	       // Two passes decide each powerup slot. This pass shows the locked or deactivated item,
	       // then the block below overwrites the same slot for an unlocked player. Result: not
	       // unlocked gives locked; unlocked with the activated flag false gives deactivated;
	       // unlocked and activated gives activated. An activated flag on a locked powerup is
	       // never read.
	       if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isSightPowerupUnlocked"))
		        inv.setItem(18, lockedspowerup);
		   else
		        inv.setItem(18, dspowerup);
	       if (plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isSightPowerupUnlocked"))
	       {
	    	   // Activation flags sit one level deeper than unlock flags, under
	    	   // players.<uuid>.activated.
	    	   if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".activated.isSightPowerupActivated"))
		        inv.setItem(18, dspowerup);
		       else
		        inv.setItem(18, spowerup);
	       }
	       
	      // Same two-pass rule as the sight slot, applied to slot 20 and the water breathing
	      // flags.
	      if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isWaterBreathingPowerupUnlocked"))
		        inv.setItem(20, lockedwpowerup);
		  else
		        inv.setItem(20, dwpowerup);
	      if (plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isWaterBreathingPowerupUnlocked"))
	       {
	    	   if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".activated.isWaterBreathingPowerupActivated"))
		        inv.setItem(20, dwpowerup);
		       else
		        inv.setItem(20, wpowerup);
	       }
	      
	     // Same two-pass rule, for slot 27 and the protection flags.
	     if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isProtectionPowerupUnlocked"))
		        inv.setItem(27, lockedppowerup);
		  else
		        inv.setItem(27, dppowerup);
	     if (plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isProtectionPowerupUnlocked"))
	       {
	    	   if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".activated.isProtectionPowerupActivated"))
		        inv.setItem(27, dppowerup);
		       else
		        inv.setItem(27, ppowerup);
	       }
	      
	    // Same two-pass rule, for slot 36 and the thorns flags.
	    if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isThornsPowerupUnlocked"))
		        inv.setItem(36, lockedtpowerup);
		  else
		        inv.setItem(36, dtpowerup);
	    if (plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".isThornsPowerupUnlocked"))
	    {
	    	if (!plugin.uacfg.getBoolean("players." + p.getUniqueId().toString() + ".activated.isThornsPowerupActivated"))
	    		inv.setItem(36, dtpowerup);
	    	else
	    		inv.setItem(36, tpowerup);
	    	
	    }
	    
	    // Full Raven armor worn: offer the feather; a missing armor piece shows the locked feather
	    if ((p.getInventory().getHelmet() == null) || (p.getInventory().getChestplate() == null) || (p.getInventory().getLeggings() == null) || p.getInventory().getBoots() == null)
	    {
	    	// A missing armor piece shows the locked feather, and so does a piece that is not a
	    	// Raven piece (below).
	    	inv.setItem(10, flyd);
	    }
	    else
	    {
	    // Reached only when all four armor slots hold an item. equalsIgnoreCase ignores letter
	    // case but not the colour-code characters, and String.equalsIgnoreCase returns false for a
	    // null argument, so an unnamed or differently named piece falls through to flyd.
	    if (("§8Raven Helmet".equalsIgnoreCase(p.getInventory().getHelmet().getItemMeta().getDisplayName())) && ("§8Raven Chestplate".equalsIgnoreCase(p.getInventory().getChestplate().getItemMeta().getDisplayName())) && ("§8Raven Leggings".equalsIgnoreCase(p.getInventory().getLeggings().getItemMeta().getDisplayName())) && ("§8Raven Boots".equalsIgnoreCase(p.getInventory().getBoots().getItemMeta().getDisplayName())))
	    inv.setItem(10, flya);   
	    else
	    inv.setItem(10, flyd);
	    }
	    
	    // Called last, so the player sees the menu with every slot already filled.
	    p.openInventory(inv);
	   
	   
		}
		
		
	
}
