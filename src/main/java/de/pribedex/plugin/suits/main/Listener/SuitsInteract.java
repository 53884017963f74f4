/*
 * Reacts to player input for a wearable armor set and its powerups. Right-clicks on named items
 * open menus or unlock pieces and powerups by setting per-player flags in plugin.uacfg and saving
 * them to plugin.unlockedarmor. A right-click on obsidian with a Secrets Opener rolls a random
 * loot outcome. Menu clicks equip pieces, toggle activation flags and craft unlock items from
 * ingredients. Each movement re-applies potion effects while all four worn pieces carry the set's
 * names, reading the same flags, so a flag written in a menu takes effect on the player's next
 * move.
 */
package de.pribedex.plugin.suits.main.Listener;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.handler.PickupHandler;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;

import de.pribedex.api.effectlibrary.ParticleEffect;
import de.pribedex.plugin.suits.main.Methods.Recipesmethods;
import de.pribedex.plugin.suits.main.Methods.Suitsmethods;
import de.pribedex.plugin.suits.main.Methods.methods_inventory;
import de.pribedex.plugin.suits.main.main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Every handler recognises menus and items only by their display text, compared with
 * equalsIgnoreCase. A title or name that differs in any character, colour codes included, is
 * simply not handled. The handlers share no state besides the plugin reference and the static
 * random generator.
 */
public class SuitsInteract implements Listener{
	
	/**
	 * Gives access to the shared configurations (uacfg, settingscfg, cfg), the files they are
	 * saved to, and the message prefixes used in every reply.
	 */
	private main plugin;
	
	/**
	 * Registers itself with the plugin manager, so constructing the listener is all that is
	 * needed. Constructing a second instance would register a second set of handlers, and every
	 * event would then be processed twice.
	 */
	public SuitsInteract(main main) {
		this.plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		try{
			// Left clicks and physical actions skip the item dispatch entirely. They still reach
			// the roll phase below, which filters for block right-clicks on its own.
			if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
				// Each name check sits in its own try. An empty hand (getItem() is null) or an
				// item without a display name throws, the exception is swallowed, and the next
				// check still runs.
				try{
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Suits")){
						// Cancelling stops the held item's normal use, such as placing it, before
						// the menu opens.
						e.setCancelled(true);
						Suitsmethods.openInv(p);
					}
				}catch(Exception ex){}
				try{
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Suits Recipes")){
						e.setCancelled(true);
						// Closes any open inventory first so that the recipes view replaces it.
						p.closeInventory();
						Recipesmethods.openRecipesInv(p);
					}
				}catch(Exception ex){}
				try{
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Helmet Jewel")){
						// Rebuilds a one-item copy of the jewel so that removeItem can find it.
						// Bukkit matches stacks by type, data and meta, so this template must
						// carry exactly the name and lore of the dropped jewel. Its amount of 1
						// removes a single jewel from a stack.
						ItemStack ravenhelmetitem = new ItemStack(Material.NETHER_STAR, 1);
						ItemMeta ravenhelmetitemmeta = ravenhelmetitem.getItemMeta();
						ravenhelmetitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Helmet Jewel");
						ArrayList<String> ravenhelmetitemdesc  = new ArrayList<String>();
						ravenhelmetitemdesc.add("Rightclick to unlock the §8Raven Helmet§5§o!");
						ravenhelmetitemdesc.add("§cFound in an §5Obsidian");
						ravenhelmetitemmeta.setLore(ravenhelmetitemdesc);
						ravenhelmetitem.setItemMeta(ravenhelmetitemmeta);
						
						// Cancelled whether or not the unlock happens, so the jewel is never
						// placed or used, even when the piece is already unlocked.
						e.setCancelled(true);	
						// getBoolean returns false for a missing key, so a player with no entry
						// counts as locked. The key has the form
						// players.<uuid>.isRavenHelmetUnlocked.
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isRavenHelmetUnlocked")){
							
							// The flag is set in memory first. If the save below throws, the catch
							// around this block swallows it: the flag stays set for this server
							// run and the jewel has already been removed.
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isRavenHelmetUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Raven Helmet!");
							// Removal only happens on a first unlock; a player who already
							// unlocked the piece keeps the jewel.
							p.getInventory().removeItem(ravenhelmetitem);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							// Pushes the changed inventory to the client so that the removed jewel
							// disappears at once.
							p.updateInventory();
							
							// Writes the whole uacfg to plugin.unlockedarmor. An IOException ends
							// up in the empty catch of this block.
							plugin.uacfg.save(plugin.unlockedarmor);
							
						}
						
					}
				}catch(Exception ex){}
				try{
					// Same flow as the helmet jewel, writing isRavenChestplateUnlocked. The
					// template must again equal the dropped chestplate jewel for removeItem to
					// take it.
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Chestplate Jewel")){
						
						ItemStack ravenchestplateitem = new ItemStack(Material.NETHER_STAR, 1);
						ItemMeta ravenchestplateitemmeta = ravenchestplateitem.getItemMeta();
						ravenchestplateitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Chestplate Jewel");
						ArrayList<String> ravenchestplateitemdesc  = new ArrayList<String>();
						ravenchestplateitemdesc.add("Rightclick to unlock the §8Raven Chestplate§5§o!");
						ravenchestplateitemdesc.add("§cFound in an §5Obsidian");
						ravenchestplateitemmeta.setLore(ravenchestplateitemdesc);
						ravenchestplateitem.setItemMeta(ravenchestplateitemmeta);
						
						e.setCancelled(true);
						
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isRavenChestplateUnlocked")){
							
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isRavenChestplateUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Raven Chestplate!");
							p.getInventory().removeItem(ravenchestplateitem);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							p.updateInventory();	
							
							plugin.uacfg.save(plugin.unlockedarmor);
							
						}
						
						
					}
				}catch(Exception ex){}
				try{
					// Same flow for the leggings jewel and the isRavenLeggingsUnlocked flag.
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Leggings Jewel")){
						ItemStack ravenlegitem = new ItemStack(Material.NETHER_STAR, 1);
						ItemMeta ravenlegitemmeta = ravenlegitem.getItemMeta();
						ravenlegitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Leggings Jewel");
						ArrayList<String> ravenlegitemdesc  = new ArrayList<String>();
						ravenlegitemdesc.add("Rightclick to unlock the §8Raven Leggings§5§o!");
						ravenlegitemdesc.add("§cFound in an §5Obsidian");
						ravenlegitemmeta.setLore(ravenlegitemdesc);
						ravenlegitem.setItemMeta(ravenlegitemmeta);
						
						e.setCancelled(true);
						
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isRavenLeggingsUnlocked")){
							
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isRavenLeggingsUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Raven Leggings!");
							p.getInventory().removeItem(ravenlegitem);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							p.updateInventory();	
							
							plugin.uacfg.save(plugin.unlockedarmor);
						}
	
					}
				}catch(Exception ex){}
				try{
					// Same flow for the boots jewel and the isRavenBootsUnlocked flag.
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Boots Jewel")){
						ItemStack ravenbootsitem = new ItemStack(Material.NETHER_STAR, 1);
						ItemMeta ravenbootsitemmeta = ravenbootsitem.getItemMeta();
						ravenbootsitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Boots Jewel");
						ArrayList<String> ravenbootsitemdesc  = new ArrayList<String>();
						ravenbootsitemdesc.add("Rightclick to unlock the §8Raven Boots§5§o!");
						ravenbootsitemdesc.add("§cFound in an §5Obsidian");
						ravenbootsitemmeta.setLore(ravenbootsitemdesc);
						ravenbootsitem.setItemMeta(ravenbootsitemmeta);
						
						e.setCancelled(true);
						
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isRavenBootsUnlocked")){
							
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isRavenBootsUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Raven Boots!");
							p.getInventory().removeItem(ravenbootsitem);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							p.updateInventory();	
							
							plugin.uacfg.save(plugin.unlockedarmor);
						}
						
					}
				}catch(Exception ex){}
				try{
					// Powerup unlock items follow the same flow. This template also carries ink
					// sack data 11 and Unbreaking 5, and removeItem compares enchantments too. It
					// is identical to the item produced by the Sight crafting branch of
					// onInvClick, so a crafted unlock item is consumed here.
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup")){
						ItemStack sightglasses = new ItemStack(Material.INK_SACK, 1, (short) 11);
						ItemMeta sightglassesmeta = sightglasses.getItemMeta();
						sightglassesmeta.setDisplayName("§f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup");
						sightglassesmeta.addEnchant(Enchantment.DURABILITY, 5, true);
						ArrayList<String> sightglassesdesc  = new ArrayList<String>();
						sightglassesdesc.add("§7Rightclick with this Item to unlock the §6Sight Powerup§7!");
						sightglassesmeta.setLore(sightglassesdesc);
						sightglasses.setItemMeta(sightglassesmeta);
						
						e.setCancelled(true);
						
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isSightPowerupUnlocked")){
							
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isSightPowerupUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Sight Powerup!");
							p.getInventory().removeItem(sightglasses);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							p.updateInventory();	
							
							plugin.uacfg.save(plugin.unlockedarmor);
							
						} 
					}
				}catch(Exception ex){}
				try{
					// The name starts with main.rarity_legendary, a static value on the plugin
					// class, so the comparison follows whatever that prefix holds. The template
					// matches the item built in the water crafting branch: ink sack data 4 with
					// Respiration 5.
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(main.rarity_legendary+"§eUnlock §9Water Breathing Powerup")){
						ItemStack waterpowerup = new ItemStack(Material.INK_SACK, 1, (short) 4);
						ItemMeta waterpowerupmeta = waterpowerup.getItemMeta();
						waterpowerupmeta.setDisplayName(main.rarity_legendary+"§eUnlock §9Water Breathing Powerup");
						waterpowerupmeta.addEnchant(Enchantment.OXYGEN, 5, true);
						ArrayList<String> waterpowerupdesc  = new ArrayList<String>();
						waterpowerupdesc.add("§7Rightclick with this Item to unlock the §9Water Breathing Powerup§7!");
						waterpowerupmeta.setLore(waterpowerupdesc);
						waterpowerup.setItemMeta(waterpowerupmeta);
						
						e.setCancelled(true);
						
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isWaterBreathingPowerupUnlocked")){
							
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isWaterBreathingPowerupUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Water Breathing Powerup!");
							p.getInventory().removeItem(waterpowerup);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							p.updateInventory();	
							
							plugin.uacfg.save(plugin.unlockedarmor);
						} 
					}
				}catch(Exception ex){}
				try{
					// Matches the item produced by the protection crafting branch, including ink
					// sack data 12 and Unbreaking 5, so removeItem can take it.
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(main.rarity_legendary+"§eUnlock §bProtection Powerup")){
						ItemStack protectionpowerup = new ItemStack(Material.INK_SACK, 1, (short) 12);
						ItemMeta protectionpowerupmeta = protectionpowerup.getItemMeta();
						protectionpowerupmeta.setDisplayName(main.rarity_legendary+"§eUnlock §bProtection Powerup");
						protectionpowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
						ArrayList<String> protectionpowerupdesc  = new ArrayList<String>();
						protectionpowerupdesc.add("§7Rightclick with this Item to unlock the §bProtection Powerup§7!");
						protectionpowerupmeta.setLore(protectionpowerupdesc);
						protectionpowerup.setItemMeta(protectionpowerupmeta);
						
						e.setCancelled(true);
						
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isProtectionPowerupUnlocked")){
							
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isProtectionPowerupUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Protection Powerup!");
							p.getInventory().removeItem(protectionpowerup);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							p.updateInventory();	
							
							plugin.uacfg.save(plugin.unlockedarmor);
						} 
					}
				}catch(Exception ex){}
				try{
					// Matches the thorns crafting result, ink sack data 2. Its lore uses a
					// lowercase "item", and so does the crafted copy; the two must stay identical
					// for removeItem to match.
					if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(main.rarity_legendary+"§eUnlock §2Thorns Powerup")){
						ItemStack thornspowerup = new ItemStack(Material.INK_SACK, 1, (short) 2);
						ItemMeta thornspowerupmeta = thornspowerup.getItemMeta();
						thornspowerupmeta.setDisplayName(main.rarity_legendary+"§eUnlock §2Thorns Powerup");
						thornspowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
						ArrayList<String> thornspowerupdesc  = new ArrayList<String>();
						thornspowerupdesc.add("§7Rightclick with this item to unlock the §2Thorns Powerup§7!");
						thornspowerupmeta.setLore(thornspowerupdesc);
						thornspowerup.setItemMeta(thornspowerupmeta);
						
						e.setCancelled(true);
						
						if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".isThornsPowerupUnlocked")){
							
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".isThornsPowerupUnlocked", true);
							p.sendMessage(plugin.prefix+"You unlocked the Thorns Powerup!");
							p.getInventory().removeItem(thornspowerup);
							p.playSound(p.getLocation(), Sound.SPLASH2, 10, 10);
							p.updateInventory();	
							
							plugin.uacfg.save(plugin.unlockedarmor);
						} 
					}
				}catch(Exception ex){}
				
			}
		}catch(Exception ex){}
		
		
		
		/*==========================*
		 * 							*
		 * 		    Crates		    *
		 * 							*
		 *==========================*/
		try{
			// The loot templates are built on every interact event, before any action check,
			// because the pickup handlers below capture them. They are never reassigned, which
			// lets the anonymous classes use them.
			ItemStack ravenhelmetitem = new ItemStack(Material.NETHER_STAR);
			ItemMeta ravenhelmetitemmeta = ravenhelmetitem.getItemMeta();
			ravenhelmetitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Helmet Jewel");
			ArrayList<String> ravenhelmetitemdesc  = new ArrayList<String>();
			ravenhelmetitemdesc.add("Rightclick to unlock the §8Raven Helmet§5§o!");
			ravenhelmetitemdesc.add("§cFound in an §5Obsidian");
			ravenhelmetitemmeta.setLore(ravenhelmetitemdesc);
			ravenhelmetitem.setItemMeta(ravenhelmetitemmeta);
				
			ItemStack ravenchestplateitem = new ItemStack(Material.NETHER_STAR, 1);
			ItemMeta ravenchestplateitemmeta = ravenchestplateitem.getItemMeta();
			ravenchestplateitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Chestplate Jewel");
			ArrayList<String> ravenchestplateitemdesc  = new ArrayList<String>();
			ravenchestplateitemdesc.add("Rightclick to unlock the §8Raven Chestplate§5§o!");
			ravenchestplateitemdesc.add("§cFound in an §5Obsidian");
			ravenchestplateitemmeta.setLore(ravenchestplateitemdesc);
			ravenchestplateitem.setItemMeta(ravenchestplateitemmeta);
				
			ItemStack ravenlegitem = new ItemStack(Material.NETHER_STAR, 1);
			ItemMeta ravenlegitemmeta = ravenlegitem.getItemMeta();
			ravenlegitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Leggings Jewel");
			ArrayList<String> ravenlegitemdesc  = new ArrayList<String>();
			ravenlegitemdesc.add("Rightclick to unlock the §8Raven Leggings§5§o!");
			ravenlegitemdesc.add("§cFound in an §5Obsidian");
			ravenlegitemmeta.setLore(ravenlegitemdesc);
			ravenlegitem.setItemMeta(ravenlegitemmeta);
				
			ItemStack ravenbootsitem = new ItemStack(Material.NETHER_STAR, 1);
			ItemMeta ravenbootsitemmeta = ravenbootsitem.getItemMeta();
			ravenbootsitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Boots Jewel");
			ArrayList<String> ravenbootsitemdesc  = new ArrayList<String>();
			ravenbootsitemdesc.add("Rightclick to unlock the §8Raven Boots§5§o!");
			ravenbootsitemdesc.add("§cFound in an §5Obsidian");
			ravenbootsitemmeta.setLore(ravenbootsitemdesc);
			ravenbootsitem.setItemMeta(ravenbootsitemmeta);
			
			// Template of the Secrets Opener. containsAtLeast and removeItem compare against it by
			// similarity, so only a tripwire hook with exactly this name, lore and Fortune 10
			// counts as an opener.
			ItemStack coin = new ItemStack(Material.TRIPWIRE_HOOK, 1);
			ItemMeta coinmeta = coin.getItemMeta();
			coinmeta.setDisplayName("§2§l[§6Unfailing§2§l] §6Secrets Opener");
			coinmeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 10, true);
			ArrayList<String> coindesc = new ArrayList<String>();
			coindesc.add("§5With this Item you can open secret Blocks!");
			coinmeta.setLore(coindesc);
			coin.setItemMeta(coinmeta);
				
			
			// The quartz, fang and jewel templates are the items actually handed out on pickup.
			// The hologram only shows a plain icon of the same material.
			ItemStack quartzfragment = new ItemStack(Material.QUARTZ);
			ItemMeta quartzfragmentmeta = quartzfragment.getItemMeta();
			quartzfragmentmeta.setDisplayName("§f§l[§bUnique§f§l] §eQuartz Fragment");
			quartzfragmentmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
			ArrayList<String> quartzfragmentdesc = new ArrayList<String>();
			quartzfragmentdesc.add("§fQuartz Fragment of a big crystal!");
			quartzfragmentmeta.setLore(quartzfragmentdesc);
			quartzfragment.setItemMeta(quartzfragmentmeta);
				
			ItemStack saphirionsfang = new ItemStack(Material.GHAST_TEAR);
			ItemMeta saphirionsfangmeta = saphirionsfang.getItemMeta();
			saphirionsfangmeta.setDisplayName("§f§l[§5Legendary§f§l] §eSaphirion's Fang");
			saphirionsfangmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
			ArrayList<String> saphirionsdesc = new ArrayList<String>();
			saphirionsdesc.add("§4The Fang of a majestically Beast!");
			saphirionsfangmeta.setLore(saphirionsdesc);
			saphirionsfang.setItemMeta(saphirionsfangmeta);
		
			// Only right-clicks on a block can open obsidian; air clicks and left clicks end the
			// roll phase here.
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
				try{
					// Any other block type leaves the click untouched, and no opener is checked.
					if(e.getClickedBlock().getType() == Material.OBSIDIAN){
						// While sneaking, the click does nothing here: no opener is used and the
						// block stays.
						if (!p.isSneaking()){
							// At least one opener is needed, in a stack of any size.
							if(p.getInventory().containsAtLeast(coin, 1)){
								// Removes one opener, since the template's amount is 1, before the
								// roll. The opener is spent whatever the outcome.
								p.getInventory().removeItem(coin);
								p.updateInventory();
								Block b = e.getClickedBlock();
								// loc is the block's corner position. Each hologram branch raises
								// it in place.
								Location loc = b.getLocation();
								
								// nextInt(31) yields 0 to 30 with equal chance. Seven values give
								// something, each with a 1 in 31 chance: 1 helmet jewel, 5 quartz,
								// 9 fang, 13 boots jewel, 17 skeleton, 22 leggings jewel, 27
								// chestplate jewel. Twenty-three values send the nothing-found
								// message. A roll of 0 matches no branch and sends no message at
								// all. Example: a roll of 13 shows the boots hologram.
								int item = rand.nextInt(31);
								if (item == 1)
				                {
									// The leading empty string makes the expression string
									// concatenation, so the ChatColor constants become their
									// colour codes.
									final String text = "" +ChatColor.GOLD+ChatColor.BOLD+ "Raven Helmet Jewel";
									ItemStack icon = new ItemStack(Material.NETHER_STAR);
									
									// Clears the obsidian before the hologram is placed. The
									// unconditional clear after all branches does it again.
									b.setType(Material.AIR);
									// Location.add changes loc itself and returns it, so the
									// hologram floats 2 blocks above the block's corner. Only one
									// branch runs per roll, so loc is raised only once.
									final Hologram hologram = HologramsAPI.createHologram(plugin, loc.add(0, 2, 0));
									hologram.appendTextLine(text);
									// The item line shows a plain nether star; the named jewel is
									// only given when the line is picked up.
									ItemLine itemLine = hologram.appendItemLine(icon);
							
									// The handler's parameter p shadows the outer player. The
									// reward goes to whichever player picks up the line, who need
									// not be the one who spent the opener.
									itemLine.setPickupHandler(new PickupHandler()
									{
										public void onPickup(Player p)
										{
											p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
											p.getInventory().addItem(ravenhelmetitem);
											p.sendMessage(plugin.loot + "You found a §8Raven Helmet Jewel§7!");
											// Deleting the hologram on the first pickup means each
											// roll pays out once.
											hologram.delete();
										}
									});
				                	
				                }
								if (item == 2)
				                {
				                	// The nothing-found outcomes still leave the opener spent, and
				                	// the block is cleared after the branches.
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 3)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 4)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 5)
				                {
									// Same hologram flow as the helmet jewel, handing out the
									// quartz fragment template on pickup.
									final String text = ""+ChatColor.WHITE+ChatColor.BOLD+"Quartz Fragment";
									ItemStack icon = new ItemStack(Material.QUARTZ);
							
									b.setType(Material.AIR);
									final Hologram hologram = HologramsAPI.createHologram(plugin, loc.add(0, 2, 0));
									hologram.appendTextLine(text);
									ItemLine itemLine = hologram.appendItemLine(icon);
							
									itemLine.setPickupHandler(new PickupHandler()
									{
										public void onPickup(Player p)
										{
											p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
											p.getInventory().addItem(quartzfragment);
											p.sendMessage(plugin.loot + "You found a §eQuartz Fragment§7!");
											hologram.delete();
										}
									});
				                	
				                }
								if (item == 6)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 7)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 8)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 9)
				                {
									// Same hologram flow, handing out the fang template on pickup.
									final String text = "" + ChatColor.YELLOW+ChatColor.BOLD+"Saphirion's Fang";
									ItemStack icon = new ItemStack(Material.GHAST_TEAR);
							
									b.setType(Material.AIR);
									final Hologram hologram = HologramsAPI.createHologram(plugin, loc.add(0, 2, 0));
									hologram.appendTextLine(text);
									ItemLine itemLine = hologram.appendItemLine(icon);
							
									itemLine.setPickupHandler(new PickupHandler()
									{
										public void onPickup(Player p)
										{
											p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
											p.getInventory().addItem(saphirionsfang);
											p.sendMessage(plugin.loot + "You found a §eSphirion's Fang§7!");
											hologram.delete();
										}
									});
				                	
				                }
								if (item == 10)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 11)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 12)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 13)
				                {
									// Same hologram flow, handing out the boots jewel template on
									// pickup.
									final String text = ""+ChatColor.GOLD+ChatColor.BOLD+"Raven Boots Jewel";
									ItemStack icon = new ItemStack(Material.NETHER_STAR);
							
									b.setType(Material.AIR);
									final Hologram hologram = HologramsAPI.createHologram(plugin, loc.add(0, 2, 0));
									hologram.appendTextLine(text);
									ItemLine itemLine = hologram.appendItemLine(icon);
							
									itemLine.setPickupHandler(new PickupHandler()
									{
										public void onPickup(Player p)
										{
											p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
											p.getInventory().addItem(ravenbootsitem);
											p.sendMessage(plugin.loot + "You found a §8Raven Boots Jewel§7!");
											hologram.delete();
										}
									});
				                	
				                }
								if (item == 14)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 15)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 16)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 17)
				                {
				                	// Spawned at the block's corner while the obsidian is still in
				                	// place; the clear after the branches removes the block
				                	// afterwards. The cast holds because the entity type requested
				                	// is SKELETON.
				                	Skeleton skel = (Skeleton)p.getWorld().spawnEntity(loc, EntityType.SKELETON);
				                	// Switched to the wither variant and given full diamond gear.
				                	// Each piece is a new plain item stack.
				                	skel.setSkeletonType(Skeleton.SkeletonType.WITHER);
				                	skel.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
				                	skel.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
				                	skel.getEquipment().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
				                	skel.getEquipment().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
				                	skel.getEquipment().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
				                	skel.setCustomName("§2Ex'o'e erebus urlit");
				                	// 100 no-damage ticks are 5 seconds at the server's 20 ticks
				                	// per second, the span the message announces.
				                	skel.setNoDamageTicks(100);
				                	// Reads the name back from the entity, so the message shows
				                	// exactly what was set.
				                	p.sendMessage(plugin.prefix + skel.getCustomName() + " §aspawned! §4BEWARE: He is for 5 seconds invincible!");
				                	
				                }
								if (item == 18)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 19)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 20)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 21)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 22)
				                {
									// Same hologram flow, handing out the leggings jewel template
									// on pickup.
									final String text = ""+ChatColor.GOLD+ChatColor.BOLD+"Raven Leggings Jewel";
									ItemStack icon = new ItemStack(Material.NETHER_STAR);
									
									b.setType(Material.AIR);
									final Hologram hologram = HologramsAPI.createHologram(plugin, loc.add(0, 2, 0));
									hologram.appendTextLine(text);
									ItemLine itemLine = hologram.appendItemLine(icon);
									
									itemLine.setPickupHandler(new PickupHandler()
									{
										public void onPickup(Player p)
										{
											p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
											p.getInventory().addItem(ravenlegitem);
											p.sendMessage(plugin.loot + "You found a §8Raven Leggings Jewel§7!");
											hologram.delete();
										}
									});
				                	
				                }
								if (item == 23)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 24)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 25)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 26)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 27)
				                {
									// Same hologram flow, handing out the chestplate jewel
									// template on pickup.
									final String text = ""+ChatColor.GOLD+ChatColor.BOLD+"Raven Chestplate Jewel";
									ItemStack icon = new ItemStack(Material.NETHER_STAR);
									
									b.setType(Material.AIR);
									final Hologram hologram = HologramsAPI.createHologram(plugin, loc.add(0, 2, 0));
									hologram.appendTextLine(text);
									ItemLine itemLine = hologram.appendItemLine(icon);
									
									itemLine.setPickupHandler(new PickupHandler()
									{
										public void onPickup(Player p)
										{
											p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
											p.getInventory().addItem(ravenchestplateitem);
											p.sendMessage(plugin.loot + "You found a §8Raven Chestplate Jewel§7!");
											hologram.delete();
										}
									});
				                	
				                }
								if (item == 28)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 29)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								if (item == 30)
				                {
				                	p.sendMessage(plugin.loot + "§cYou found nothing! Try again!");
				                }
								
								// Runs after every roll, so the obsidian is always removed once an
								// opener is spent, including on the silent roll of 0.
								b.setType(Material.AIR);
							}else{
								// Without an opener nothing is consumed and the obsidian stays.
								p.sendMessage(plugin.prefix+"§cYou don't have a §6Secrets Opener §cinside your Inventory!");
							}
						}
					}
				}catch(Exception ex){}
			}
		}catch(Exception ex){}
	}	
	
	/**
	 * Dispatches first on the title of the clicked view, then on the clicked item's name. The
	 * sections run in sequence inside one outer try: the Suits menu, the thorns level menu, the
	 * upgrade list, four crafting menus, and finally a guard that applies to every inventory. Only
	 * the thorns selection returns early.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInvClick(InventoryClickEvent e){
		// getWhoClicked() returns a HumanEntity, and the cast assumes a player clicked.
		Player p = (Player) e.getWhoClicked();
		
		// The templates are rebuilt on every click, so a change made to them, such as a thorns
		// enchantment on ravenlegmeta, never carries over to the next click. Lure 10 is added with
		// the level limit ignored.
		ItemStack ravenhelmet = new ItemStack(Material.IRON_HELMET);
		ItemMeta ravenhelmetmeta = ravenhelmet.getItemMeta();
		ravenhelmetmeta.setDisplayName("§8Raven Helmet");
		ravenhelmetmeta.addEnchant(Enchantment.LURE, 10, true);
		ArrayList<String> ravenhelmetdesc  = new ArrayList<String>();
		ravenhelmetdesc.add("Wear all parts of this Armor to get awesome features!");
		ravenhelmetmeta.setLore(ravenhelmetdesc);
		ravenhelmet.setItemMeta(ravenhelmetmeta);
		
		ItemStack ravenchest = new ItemStack(Material.IRON_CHESTPLATE);
		ItemMeta ravenchestmeta = ravenchest.getItemMeta();
		ravenchestmeta.setDisplayName("§8Raven Chestplate");
		ravenchestmeta.addEnchant(Enchantment.LURE, 10, true);
		// The chestplate, leggings and boots share the helmet's lore list object.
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
		
		// The feather handed out by the Suits menu entry of the same name, with Feather Falling
		// 10.
		ItemStack flya = new ItemStack(Material.FEATHER);
		ItemMeta flymeta = flya.getItemMeta();
		flymeta.setDisplayName("§dRaven Feather");
		ArrayList<String> flydesc  = new ArrayList<String>();
		flydesc.add("§7Leftclick to activate/deactivate the §dRaven Feather!");
		flydesc.add("§7Rightclick to fly (if activated)");
		flydesc.add("§7If activated the Feather provides you from §6Fall Damage");
		flymeta.addEnchant(Enchantment.PROTECTION_FALL, 10, true);
		flymeta.setLore(flydesc);
		flya.setItemMeta(flymeta);
		
		
		try {
			// e.getInventory() is the top inventory of the open view. The title therefore matches
			// even when the click lands in the player's own inventory beneath the menu.
			if(e.getInventory().getName().equalsIgnoreCase("§5Suits")){
				try{
					// Equips a fresh template helmet and replaces whatever was in the slot. The
					// click is cancelled first, so the menu entry itself is not picked up.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet")){
						e.setCancelled(true);
						p.getInventory().setHelmet(ravenhelmet);
						p.closeInventory();
					}
				}catch(Exception ex){}
				try{
					// Same as the helmet entry, filling the chestplate slot with a fresh template.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate")){
						e.setCancelled(true);
						p.getInventory().setChestplate(ravenchest);
						p.closeInventory();
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings")){
						e.setCancelled(true);
						p.getInventory().setLeggings(ravenleg);
						p.closeInventory();
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
						e.setCancelled(true);
						p.getInventory().setBoots(ravenboot);
						p.closeInventory();
					}
				}catch(Exception ex){}
				try{
					// Each click adds another feather; nothing here limits how many a player
					// collects.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§dRaven Feather")){
						e.setCancelled(true);
						p.getInventory().addItem(flya);
						p.sendMessage(plugin.prefix+"§3You get a §dRaven Feather§3!");
						p.closeInventory();
					}
				}catch(Exception ex){}
				try{
					// The red-named entries only have the click cancelled and do nothing else.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRaven Helmet")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRaven Chestplate")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRaven Leggings")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRaven Boots")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cSight Powerup")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cProtection Powerup")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cWater Breathing Powerup")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cThorns Powerup")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				try{
					// Clicking an activated entry turns the powerup off. This needs all four armor
					// slots filled and named as the set. If every slot is filled but a piece has a
					// different name, the click is cancelled with no message and no change.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Sight Powerup §a(Activated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								// The flag is written and saved only if it was on; the menu still
								// closes and the message is sent either way. The night vision
								// itself ends through onMove, which removes it on the player's
								// next move once it sees the flag off.
								if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated")){
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated", false);
									
									plugin.uacfg.save(plugin.unlockedarmor);
								}
								p.closeInventory();
								p.sendMessage(plugin.prefix+"§4You deactivated the §6Sight Powerup§2!");
								
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot deactivate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Sight Powerup §c(Deactivated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								// Activating sight also switches water breathing off, but only
								// when sight was off before. Clicking this entry while sight is
								// already on changes neither flag.
								if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated")){
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated", true);
									
									plugin.uacfg.save(plugin.unlockedarmor);
									if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated")){
										plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated", false);
										
										plugin.uacfg.save(plugin.unlockedarmor);
									}
								}
								p.closeInventory();
								p.sendMessage(plugin.prefix+"§2You activated the §6Sight Powerup§2!");
								
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot activate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
				//Water Breathing Powerup
				try{
					// Same deactivation flow as sight, for the water breathing flag.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9Water Breathing Powerup §a(Activated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated")){
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated", false);
									
									plugin.uacfg.save(plugin.unlockedarmor);
								}
								p.closeInventory();
								p.sendMessage(plugin.prefix+"§4You deactivated the §9Water Breathing Powerup§2!");
								
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot deactivate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9Water Breathing Powerup §c(Deactivated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								// Unlike the sight branch, the sight flag below is cleared whether
								// or not water breathing was already on.
								if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated")){
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated", true);
									
									plugin.uacfg.save(plugin.unlockedarmor);
								}
								if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated")){
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated", false);
									
									plugin.uacfg.save(plugin.unlockedarmor);
								}
								p.closeInventory();
								p.sendMessage(plugin.prefix+"§2You activated the §9Water Breathing Powerup§2!");
								
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot activate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
				//Protection Powerup
				try{
					// Same deactivation flow, for the protection flag.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bProtection Powerup §a(Activated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isProtectionPowerupActivated")){
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isProtectionPowerupActivated", false);
									
									plugin.uacfg.save(plugin.unlockedarmor);
								}
								p.closeInventory();
								p.sendMessage(plugin.prefix+"§4You deactivated the §bProtection Powerup§2!");
								
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot deactivate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bProtection Powerup §c(Deactivated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								// Protection switches no other powerup off, so it can be active
								// together with sight or water breathing.
								if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isProtectionPowerupActivated")){
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isProtectionPowerupActivated", true);
									
									plugin.uacfg.save(plugin.unlockedarmor);
								}
								p.closeInventory();
								p.sendMessage(plugin.prefix+"§2You activated the §bProtection Powerup§2!");
								
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot activate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
				//Thorns Powerup
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Thorns Powerup §c(Deactivated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								// Only an inactive thorns powerup opens the level menu. The return
								// skips every later section, including the final armor guard. The
								// flag itself is set only when a level is chosen in the thorns
								// menu.
								if(!plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated")){
									
									//Opens the thorns level selection
									methods_inventory.loadThorns(p);
									return;
								}
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot activate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Thorns Powerup §a(Activated)")){
						e.setCancelled(true);
						
						if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
							if(p.getInventory().getHelmet().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet") &&
									p.getInventory().getChestplate().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate") &&
									p.getInventory().getLeggings().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings") &&	
									p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
								
								if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated")){
									
									// The flag is cleared and saved before the leggings are
									// touched.
									plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated", false);
									
									plugin.uacfg.save(plugin.unlockedarmor);
									
									// ravenlegmeta is the template leggings' meta, not the worn one.
									// Applying it replaces the worn leggings' whole meta with the
									// template's name, lore and enchantments, minus thorns.
									ravenlegmeta.removeEnchant(Enchantment.THORNS);
									p.getInventory().getLeggings().setItemMeta(ravenlegmeta);
								}
								
								p.closeInventory();
								p.sendMessage(plugin.prefix+"§4You deactivated the §2Thorns Powerup§2!");
							}
						}else{
							p.sendMessage(plugin.prefix+"§cYou cannot deactivate this item when you not wearing the complete Raven Armor!");
						}
						
					}
				}catch(Exception ex){}
					//Remove Suit
				try{
					// Empties all four armor slots; the removed pieces are not put back into the
					// inventory.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRemove Suit")){
						e.setCancelled(true);
						
						p.getInventory().setHelmet(null);
						p.getInventory().setChestplate(null);
						p.getInventory().setLeggings(null);
						p.getInventory().setBoots(null);
						p.closeInventory();
						
						// Active effects are removed here because onMove, once a slot is empty,
						// only removes jump boost and would leave these potion effects in place.
						if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated")){
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated", false);
							
							plugin.uacfg.save(plugin.unlockedarmor);
							p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						}
						if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated")){
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated", false);
							
							plugin.uacfg.save(plugin.unlockedarmor);
							p.removePotionEffect(PotionEffectType.WATER_BREATHING);
						}
						if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isProtectionPowerupActivated")){
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isProtectionPowerupActivated", false);
							
							plugin.uacfg.save(plugin.unlockedarmor);
							p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
						}
						// Clears the thorns flag so that the level menu opens again the next time
						// thorns is activated.
						if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated")){
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated", false);
							
							plugin.uacfg.save(plugin.unlockedarmor);
							
							ravenlegmeta.removeEnchant(Enchantment.THORNS);
							p.getInventory().getLeggings().setItemMeta(ravenlegmeta);
						}
						
					}
				}catch(Exception ex){}
					//Raven Feather
				try{
					// The red feather entry only has the click cancelled.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRaven Feather")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
			}
		try{
			// The level menu is opened by methods_inventory.loadThorns. Each level adds Thorns at
			// that level to the template leggings meta and applies it to the worn leggings,
			// replacing their whole meta. If no leggings are worn, the call throws and the catch
			// ends the branch before the flag is set, so the menu stays open.
			if(e.getInventory().getName().equalsIgnoreCase("§2Thorns Power")){
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Thorns Level §eI")){
						e.setCancelled(true);
						ravenlegmeta.addEnchant(Enchantment.THORNS, 1, true);
						p.getInventory().getLeggings().setItemMeta(ravenlegmeta);
						p.closeInventory();
						
						p.sendMessage(plugin.prefix+"§2You activated the §2Thorns Powerup§2!");
						plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated", true);
						
						plugin.uacfg.save(plugin.unlockedarmor);
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Thorns Level §eII")){
						e.setCancelled(true);
						// Without the permission the menu closes, and the message appends the node
						// name to plugin.noperm.
						if(p.hasPermission("suits.enchant.thorns.II")){
							ravenlegmeta.addEnchant(Enchantment.THORNS, 2, true);
							p.getInventory().getLeggings().setItemMeta(ravenlegmeta);
							p.closeInventory();
							
							p.sendMessage(plugin.prefix+"§2You activated the §2Thorns Powerup§2!");
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated", true);
							
							plugin.uacfg.save(plugin.unlockedarmor);
						}else{
							p.sendMessage(plugin.prefix+plugin.noperm+"suits.enchant.thorns.II");
							p.closeInventory();
						}
					}
				}catch(Exception ex){}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Thorns Level §eIII")){
						e.setCancelled(true);
						
						// Same as level II with Thorns 3 and the suits.enchant.thorns.III node.
						if(p.hasPermission("suits.enchant.thorns.III")){
							ravenlegmeta.addEnchant(Enchantment.THORNS, 3, true);
							p.getInventory().getLeggings().setItemMeta(ravenlegmeta);
							p.closeInventory();
							
							p.sendMessage(plugin.prefix+"§2You activated the §2Thorns Powerup§2!");
							plugin.uacfg.set("players."+p.getUniqueId().toString()+".activated.isThornsPowerupActivated", true);
							
							plugin.uacfg.save(plugin.unlockedarmor);
						}else{
							p.sendMessage(plugin.prefix+plugin.noperm+"suits.enchant.thorns.III");
							p.closeInventory();
						}
					}
				}catch(Exception ex){}
				try{
					// Entries whose name is a single space, used as filler, only have the click
					// cancelled.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")){
						e.setCancelled(true);
					}
				}catch(Exception ex){}
				
				
			}
		}catch(Exception ex){}
		
		//Craft Upgrades
		try{
			// Each entry opens its crafting menu. The names are taken from the Recipesmethods
			// builders, except for the sight entry, which is written out here.
			if(e.getInventory().getName().equalsIgnoreCase("§2Craft Upgrades")){
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2Craft §f| §f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup")){
						e.setCancelled(true);
						
						Recipesmethods.openSightPowerupCrafting(p);
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.craftwaterbreathingup().getItemMeta().getDisplayName())){
						e.setCancelled(true);
						
						Recipesmethods.openWaterPowerupCrafting(p);
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.craftthornsup().getItemMeta().getDisplayName())){
						e.setCancelled(true);
						
						Recipesmethods.openThornsPowerupCrafting(p);
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.craftprotectionup().getItemMeta().getDisplayName())){
						e.setCancelled(true);
						
						Recipesmethods.openProtectionPowerupCrafting(p);
					}
				}catch(Exception ex){
					
				}
			}
		}catch(Exception ex){
			
		}
		//Sight Powerup
		try{
			// The ingredient entries are display-only, and clicks on them are cancelled. Only the
			// craft entry, whose name comes from Recipesmethods.craft, performs the craft.
			if(e.getInventory().getName().equalsIgnoreCase("§2Craft §6Sight Powerup")){
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.thinglass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.sightdust().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				try{
					// The argument passed to craft must equal the one used when the menu was
					// built, or this name comparison fails.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.craft("§eSight Powerup").getItemMeta().getDisplayName())){
						e.setCancelled(true);
						
						// Template of the required Sight Dust. Its name, lore and Infinity 10 must
						// equal those of the dropped dust, or the containsAtLeast check fails.
						ItemStack sightdust = new ItemStack(Material.GLOWSTONE_DUST, 1);
						ItemMeta sightdustmeta = sightdust.getItemMeta();
						sightdustmeta.setDisplayName("§a§l[§4Majestical§a§l] §eSight Dust");
						sightdustmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
						ArrayList<String> sightdustdesc  = new ArrayList<String>();
						sightdustdesc.add("§6Found in the stomach of a §eBlaze §6is this Dust");
						sightdustdesc.add("§6a useful Craftingmaterial which can resist high");
						sightdustdesc.add("§6Temperatures!");
						sightdustmeta.setLore(sightdustdesc);
						sightdust.setItemMeta(sightdustmeta);
						
						// containsAtLeast counts the stacks similar to this template, so Sight
						// Dust with a different name, lore or enchantment does not count.
						if(p.getInventory().containsAtLeast(sightdust, 1)){
							
							// The result is identical to the template onInteract removes when this
							// item is right-clicked, so it can be consumed there.
							ItemStack sightglasses = new ItemStack(Material.INK_SACK, 1, (short) 11);
							ItemMeta sightglassesmeta = sightglasses.getItemMeta();
							sightglassesmeta.setDisplayName("§f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup");
							sightglassesmeta.addEnchant(Enchantment.DURABILITY, 5, true);
							ArrayList<String> sightglassesdesc  = new ArrayList<String>();
							sightglassesdesc.add("§7Rightclick with this Item to unlock the §6Sight Powerup§7!");
							sightglassesmeta.setLore(sightglassesdesc);
							sightglasses.setItemMeta(sightglassesmeta);
							
							// contains(Material, int) adds up every thin glass stack regardless of
							// name, so stacks of 5 and 4 panes (9 in all) pass the 8-pane check.
							if(p.getInventory().contains(Material.THIN_GLASS, 8)){
								//Remove Items
								p.getInventory().removeItem(sightdust);
								p.updateInventory();
								// The ingredient is removed first, then the result is added, then
								// the panes are taken.
								p.getInventory().addItem(sightglasses);
								p.updateInventory();
								// Takes 8 panes across stacks as needed: with stacks of 5 and 4,
								// one pane remains.
								p.getInventory().removeItem(new ItemStack(Material.THIN_GLASS, 8));
								p.updateInventory();

								// plugin.instantcraft is the prefix for every crafting reply.
								p.sendMessage(plugin.instantcraft+"§6You crafted a §f§l[§5Legendary§f§l] §eUnlock §6Sight Powerup§6!");
								
								p.closeInventory();
							}else{
								// A missing ingredient only closes the menu with a message;
								// nothing is removed in that case.
								p.sendMessage(plugin.instantcraft+"§cYou need §68 §2Glass Panes§c!");
								p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
								
								p.closeInventory();
							}
						}else{
							p.sendMessage(plugin.instantcraft+"§cYou need §61 §2Sight Dust§c!");
							p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
							
							p.closeInventory();
						}
					}
				}catch(Exception ex){
					
				}
				try{
					// Glass entries in the menu are display-only.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.glass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
			}
		}catch(Exception ex){
			
		}
		//Waterbreathing
		try{
			if(e.getInventory().getName().equalsIgnoreCase("§2Craft §9Water Powerup")){
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.thinglass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.watersack().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				//WaterBreathing Powerup
				try{
					// Same crafting flow as sight, using a water sack and 8 panes.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.craft("§9Water Breathing Powerup").getItemMeta().getDisplayName())){
						e.setCancelled(true);
						
						// Template of the required water sack: ink sack data 0 named with the
						// main.rarity_uncommon prefix and Respiration 10. A sack differing in any
						// of these does not count.
						ItemStack watersack = new ItemStack(Material.INK_SACK, 1, (short) 0);
						ItemMeta watersackmeta = watersack.getItemMeta();
						watersackmeta.setDisplayName(main.rarity_uncommon+"§9Water Sack");
						ArrayList<String> watersackdesc  = new ArrayList<String>();
						watersackdesc.add("§9This Item gains you some cool Effects!");
						watersackdesc.add("§9Craft with this to get a Powerup!");
						watersackdesc.add("§3Dropped by a §eSquid§3!");
						watersackmeta.setLore(watersackdesc);
						watersackmeta.addEnchant(Enchantment.OXYGEN, 10, true);
						watersack.setItemMeta(watersackmeta);
						
						if(p.getInventory().containsAtLeast(watersack, 1)){
							
							// Identical to the water unlock template that onInteract removes on
							// use.
							ItemStack waterpowerup = new ItemStack(Material.INK_SACK, 1, (short) 4);
							ItemMeta waterpowerupmeta = waterpowerup.getItemMeta();
							waterpowerupmeta.setDisplayName(main.rarity_legendary+"§eUnlock §9Water Breathing Powerup");
							waterpowerupmeta.addEnchant(Enchantment.OXYGEN, 5, true);
							ArrayList<String> waterpowerupdesc  = new ArrayList<String>();
							waterpowerupdesc.add("§7Rightclick with this Item to unlock the §9Water Breathing Powerup§7!");
							waterpowerupmeta.setLore(waterpowerupdesc);
							waterpowerup.setItemMeta(waterpowerupmeta);
							
							// Counts all thin glass regardless of name, as in the sight branch.
							if(p.getInventory().contains(Material.THIN_GLASS, 8)){
								//Remove Items
								p.getInventory().removeItem(watersack);
								p.updateInventory();
								p.getInventory().addItem(waterpowerup);
								p.updateInventory();
								p.getInventory().removeItem(new ItemStack(Material.THIN_GLASS, 8));
								p.updateInventory();

								p.sendMessage(plugin.instantcraft+"§6You crafted a "+main.rarity_legendary+"§eUnlock §9Water Breathing Powerup");
								
								p.closeInventory();
							}else{
								p.sendMessage(plugin.instantcraft+"§cYou need §68 §2Glass Panes§c!");
								p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
								
								p.closeInventory();
							}
						}else{
							p.sendMessage(plugin.instantcraft+"§cYou need §61 §2Watersack§c!");
							p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
							
							p.closeInventory();
						}
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.glass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
			}
		}catch(Exception ex){
			
		}
		//Protectionpowerup
		try{
			if(e.getInventory().getName().equalsIgnoreCase("§2Craft §bProtection Powerup")){
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.thinglass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.robustcrystal().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				//Protection Powerup
				try{
					// Same crafting flow, using a Robust Crystal and 8 panes.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.craft("§bProtection Powerup").getItemMeta().getDisplayName())){
						e.setCancelled(true);
						
						// Template of the required Robust Crystal: a diamond with the uncommon
						// prefix, three lore lines and Unbreaking 10.
						ItemStack protection = new ItemStack(Material.DIAMOND, 1);
						ItemMeta protectionmeta = protection.getItemMeta();
						protectionmeta.setDisplayName(main.rarity_uncommon+"§bRobust Crystal");
						ArrayList<String> protectiondesc  = new ArrayList<String>();
						protectiondesc.add("§bThis Item-protecting-Power gained the");
						protectiondesc.add("§bperfect essence to protect!");
						protectiondesc.add("§3Dropped by a §eSilverfish§3!");
						protectionmeta.setLore(protectiondesc);
						protectionmeta.addEnchant(Enchantment.DURABILITY, 10, true);
						protection.setItemMeta(protectionmeta);
						
						if(p.getInventory().containsAtLeast(protection, 1)){
							
							// Identical to the protection unlock template that onInteract removes
							// on use.
							ItemStack protectionpowerup = new ItemStack(Material.INK_SACK, 1, (short) 12);
							ItemMeta protectionpowerupmeta = protectionpowerup.getItemMeta();
							protectionpowerupmeta.setDisplayName(main.rarity_legendary+"§eUnlock §bProtection Powerup");
							protectionpowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
							ArrayList<String> protectionpowerupdesc  = new ArrayList<String>();
							protectionpowerupdesc.add("§7Rightclick with this Item to unlock the §bProtection Powerup§7!");
							protectionpowerupmeta.setLore(protectionpowerupdesc);
							protectionpowerup.setItemMeta(protectionpowerupmeta);
							
							if(p.getInventory().contains(Material.THIN_GLASS, 8)){
								//Remove Items
								p.getInventory().removeItem(protection);
								p.updateInventory();
								p.getInventory().addItem(protectionpowerup);
								p.updateInventory();
								p.getInventory().removeItem(new ItemStack(Material.THIN_GLASS, 8));
								p.updateInventory();

								p.sendMessage(plugin.instantcraft+"§6You crafted a "+main.rarity_legendary+"§eUnlock §bProtection Powerup");
								
								p.closeInventory();
							}else{
								p.sendMessage(plugin.instantcraft+"§cYou need §68 §2Glass Panes§c!");
								p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
								
								p.closeInventory();
							}
						}else{
							p.sendMessage(plugin.instantcraft+"§cYou need §61 §bRobust Crystal§c!");
							p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
							
							p.closeInventory();
						}
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.glass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
			}
		}catch(Exception ex){
			
		}
		//Thornspowerup
		try{
			if(e.getInventory().getName().equalsIgnoreCase("§2Craft §aThorns Powerup")){
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.thinglass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.spikyblock().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
				//Thorns Powerup
				try{
					// Same crafting flow, using a Spiky Block and 8 panes.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.craft("§aThorns Powerup").getItemMeta().getDisplayName())){
						e.setCancelled(true);
						
						// Template of the required Spiky Block: a cactus with the uncommon prefix,
						// three lore lines and Thorns 10.
						ItemStack thorns = new ItemStack(Material.CACTUS, 1);
						ItemMeta thornsmeta = thorns.getItemMeta();
						thornsmeta.setDisplayName(main.rarity_uncommon+"§2Spiky Block");
						ArrayList<String> thornsdesc  = new ArrayList<String>();
						thornsdesc.add("§aThis Block hurts you by touching it!");
						thornsdesc.add("§aIt is perfect for §eCreeper§a, but I dunno");
						thornsdesc.add("§awhat they do with it!");
						thornsmeta.setLore(thornsdesc);
						thornsmeta.addEnchant(Enchantment.THORNS, 10, true);
						thorns.setItemMeta(thornsmeta);
						
						if(p.getInventory().containsAtLeast(thorns, 1)){
							
							// Identical to the thorns unlock template that onInteract removes on
							// use, lowercase lore included.
							ItemStack thornspowerup = new ItemStack(Material.INK_SACK, 1, (short) 2);
							ItemMeta thornspowerupmeta = thornspowerup.getItemMeta();
							thornspowerupmeta.setDisplayName(main.rarity_legendary+"§eUnlock §2Thorns Powerup");
							thornspowerupmeta.addEnchant(Enchantment.DURABILITY, 5, true);
							ArrayList<String> thornspowerupdesc  = new ArrayList<String>();
							thornspowerupdesc.add("§7Rightclick with this item to unlock the §2Thorns Powerup§7!");
							thornspowerupmeta.setLore(thornspowerupdesc);
							thornspowerup.setItemMeta(thornspowerupmeta);
							
							if(p.getInventory().contains(Material.THIN_GLASS, 8)){
								//Remove Items
								p.getInventory().removeItem(thorns);
								p.updateInventory();
								p.getInventory().addItem(thornspowerup);
								p.updateInventory();
								p.getInventory().removeItem(new ItemStack(Material.THIN_GLASS, 8));
								p.updateInventory();

								p.sendMessage(plugin.instantcraft+"§6You crafted a "+main.rarity_legendary+"§eUnlock §2Thorns Powerup");
								
								p.closeInventory();
							}else{
								p.sendMessage(plugin.instantcraft+"§cYou need §68 §2Glass Panes§c!");
								p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
								
								p.closeInventory();
							}
						}else{
							p.sendMessage(plugin.instantcraft+"§cYou need §61 §2Spiky Block§c!");
							p.sendMessage(plugin.instantcraft+"§cThis Item cannot be crafted!");
							
							p.closeInventory();
						}
					}
				}catch(Exception ex){
					
				}
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Recipesmethods.glass().getItemMeta().getDisplayName())){
						e.setCancelled(true);
					}
				}catch(Exception ex){
					
				}
			}
		}catch(Exception ex){
			
		}
		
		
		
		//Raven Armor items can't be taken out
		try{
			// Runs for every inventory, the player's own included: clicking a set piece anywhere
			// cancels the click and closes the view. It also fires again after the Suits menu
			// equips a piece, when that click is already cancelled.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Helmet")){
				e.setCancelled(true);
				p.closeInventory();
			}
		}catch(Exception ex){}
		try{
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Chestplate")){
				e.setCancelled(true);
				p.closeInventory();
			}
		}catch(Exception ex){}
		try{
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Leggings")){
				e.setCancelled(true);
				p.closeInventory();
			}
		}catch(Exception ex){}
		try{
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Raven Boots")){
				e.setCancelled(true);
				p.closeInventory();
			}
		}catch(Exception ex){}
		}catch(Exception ex){}
	}
	
	/**
	 * Shared by all listener instances; only the obsidian roll draws from it. A static field is
	 * initialised when the class loads, before any event arrives, even though it is declared after
	 * the method that uses it.
	 */
	private static Random rand = new Random();
	
	/**
	 * Fires on every change of position or view, so effects are re-applied very often. Each effect
	 * lasts Integer.MAX_VALUE ticks, so in practice it does not run out while the set is worn.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		// The null checks come first because an empty slot returns null. When a slot is empty,
		// only jump boost is removed. If all four slots are filled but not all with set pieces,
		// nothing changes.
		if(p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null && p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null){
			// The constant is the receiver, so a piece without a display name compares false
			// instead of throwing. Amplifiers are zero-based, so jump amplifier 2 gives Jump Boost
			// III.
			if("§8Raven Helmet".equalsIgnoreCase(p.getInventory().getHelmet().getItemMeta().getDisplayName()) &&
					"§8Raven Chestplate".equalsIgnoreCase(p.getInventory().getChestplate().getItemMeta().getDisplayName()) &&
							"§8Raven Leggings".equalsIgnoreCase(p.getInventory().getLeggings().getItemMeta().getDisplayName()) &&	
									"§8Raven Boots".equalsIgnoreCase(p.getInventory().getBoots().getItemMeta().getDisplayName())){  
			//Crazy Jumping
				p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 2));
				// A spark particle burst is shown at the player's position on every move while the
				// set is worn.
				ParticleEffect.FIREWORKS_SPARK.display(p.getLocation(), 1.0F, 1.0F, 1.0F, 0.0F, 10);
				
			//Sight
				if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isSightPowerupActivated")){
					
					// The flag is read from uacfg on each move, so a toggle in the menu takes
					// effect on the next move.
					p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 1));
				
				}else{
					// Removing the effect here while the flag is off is what ends night vision
					// after a deactivation in the menu.
					p.removePotionEffect(PotionEffectType.NIGHT_VISION);
				}
				
			//Waterbreathing
				if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isWaterBreathingPowerupActivated")){
					
					// Water breathing follows the same flag-driven add or remove.
					p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, Integer.MAX_VALUE, 2));
				
				}else{
					p.removePotionEffect(PotionEffectType.WATER_BREATHING);
				}
				
			//Protection
				if(plugin.uacfg.getBoolean("players."+p.getUniqueId().toString()+".activated.isProtectionPowerupActivated")){
					
					// Amplifier 2 gives Resistance III. The thorns flag has no effect here,
					// because thorns exists only as an enchantment on the leggings.
					p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 2));
				
				}else{
					p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
				}
			}
		}else{
			//When an armor slot is empty
			p.removePotionEffect(PotionEffectType.JUMP);
		}
	}
	
	/**
	 * When the setting is on, records the placed block's position; then it blocks tripwire hook
	 * placement.
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		
		//Setting commands.boolean.writeBlocksToFile
		if(plugin.settingscfg.getBoolean("commands.boolean.writeBlocksToFile")){
			//Do if true
			Location bloc = e.getBlock().getLocation();
			// Applies to every block type placed by any player.
			String world = e.getBlock().getWorld().getName();
			int x = bloc.getBlockX();
			int y = bloc.getBlockY();
			int z = bloc.getBlockZ();
			
			// Every placement overwrites the same four keys, so the file holds only the most
			// recent block. Placing at x 10, y 64, z -3 in world "world" sets
			// blocks.gem.locations.x to 10, and so on, replacing the earlier values.
			plugin.cfg.set("blocks.gem.locations.World", world);
			plugin.cfg.set("blocks.gem.locations.x", x);
			plugin.cfg.set("blocks.gem.locations.y", y);
			plugin.cfg.set("blocks.gem.locations.z", z);
			
			try {
				// Saves on every placement while the setting is on. On failure the stack trace is
				// printed and the player gets no message.
				plugin.cfg.save(plugin.blocks);
				p.sendMessage(plugin.prefix + "You added a block to the File!");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// Cancels every tripwire hook placement, which is the Secrets Opener's material, so an
		// opener cannot be placed. This runs after the location write, so a cancelled hook is
		// still recorded when the setting is on.
		if(e.getBlock().getType() == Material.TRIPWIRE_HOOK){
			e.setCancelled(true);
		}
	}
	
	/**
	 * Sums the amounts of all stacks whose material equals that of ist, ignoring data value, name
	 * and enchantments; empty slots are skipped. Example: stacks of 5 and 3 quartz give 8, even if
	 * one of them is the named Quartz Fragment. Returns 0 when nothing matches; ist must not be
	 * null.
	 */
	public static int getAmount(Inventory inv, ItemStack ist){
	    int bestand = 0;
	    for(ItemStack is : inv.getContents()){
	        if(is != null){
	            if(is.getType() == ist.getType()){
	                bestand = bestand + is.getAmount();
	            }
	            
	        }
	    }
	 
	    return bestand;
	}
}
