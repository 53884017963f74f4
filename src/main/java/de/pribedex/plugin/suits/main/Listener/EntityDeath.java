/*
 * Gives players a custom loot item when they kill certain mobs. onEntityDeath checks the dead
 * entity's type, needs a player killer, builds the item, then rolls a shared Random. On a win it
 * clears the vanilla drops, messages the killer and spawns a hologram two blocks above the body.
 * That hologram shows a title line and an icon line; the first player to pick up the icon gets the
 * item and the hologram is deleted. Each mob type has its own independent if-block with its own
 * odds.
 */
package de.pribedex.plugin.suits.main.Listener;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.handler.PickupHandler;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;

import de.pribedex.plugin.suits.main.main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EntityDeath implements Listener {
	private main plugin;
	/**
	 * Static, so one generator is shared by every instance; each matching kill draws exactly one
	 * number from it.
	 */
	private static Random randitem = new Random();
	
	/**
	 * Registering inside the constructor means constructing the object is all it takes to start
	 * receiving death events.
	 */
	public EntityDeath(main plugin) {
		this.plugin = plugin;
		
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Runs on every entity death; the blocks below are separate ifs, not else-ifs, so each one
	 * tests the entity on its own.
	 */
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		//Powerup about Sight
		if(e.getEntity() instanceof Spider) {	
			// getKiller() is null for non-player deaths (fall, lava, mobs), and instanceof is
			// false for null, so those deaths get no loot roll.
			if(e.getEntity().getKiller() instanceof Player) {	
				Player p = e.getEntity().getKiller();
				Entity ent = e.getEntity();
				// Location.add changes this object in place, so the later locs.add(0,2,0) moves
				// locs itself rather than making a copy.
				Location locs = ent.getLocation();
				/* gorgon eye */
				ItemStack gorgoneye = new ItemStack(Material.SPIDER_EYE);
				// The item is built on every qualifying kill, before the roll, because the pickup
				// handler below captures this exact instance.
				ItemMeta gorgoneyemeta = gorgoneye.getItemMeta();
				gorgoneyemeta.setDisplayName("§f§l[§5Legendary§f§l] §6Gorgon Eye");
				gorgoneyemeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
				ArrayList<String>gorgoneyedesc = new ArrayList<String>();
				gorgoneyedesc.add("§2A Eye of a Gorgon! Traditions say ");
				gorgoneyedesc.add("§2it hardened creatures who look at it.");
				gorgoneyedesc.add("§3Dropped by a §eSpider§3!");
				gorgoneyemeta.setLore(gorgoneyedesc);
				gorgoneye.setItemMeta(gorgoneyemeta);
				
				// nextInt(15) gives 0..14 and only 1 wins, so the chance is 1 in 15.
				int item = randitem.nextInt(15);
			
				// ItemStack equality includes the amount, so this matches only a plain single
				// spider eye. When one is among the drops, the whole list is cleared, string
				// included, whatever the roll was.
				if(e.getDrops().contains(new ItemStack(Material.SPIDER_EYE))) {
					e.getDrops().clear();
				}
				
				if(item==1) {
					e.getDrops().clear();
					p.sendMessage(plugin.loot + "§2You found a §6Gorgon Eye§2!");
					
					String text = ChatColor.GOLD + "" + ChatColor.BOLD + "Gorgon Eye";
					ItemStack icon = new ItemStack(Material.SPIDER_EYE);
									
					// Places the hologram two blocks above where the mob died.
					Hologram hologram = HologramsAPI.createHologram(plugin, locs.add(0,2,0));
					hologram.appendTextLine(text);
					ItemLine itemLine = hologram.appendItemLine(icon);
					// The handler's parameter p shadows the killer, so whichever player touches
					// the icon gets the item. Deleting the hologram right after the give keeps the
					// reward to a single pickup.
					itemLine.setPickupHandler(new PickupHandler() {
						@Override
						public void onPickup(Player p) {
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
							// Gives the gorgoneye built above, with its name, enchant and lore,
							// not the plain icon stack shown in the hologram.
							p.getInventory().addItem(gorgoneye);
							p.sendMessage(plugin.loot + "§2You found a §6Gorgon Eye§7!");
							hologram.delete();
						}	
					});
				}
			}	
		}
		
		//Uncommon about Shiny Dust
		if(e.getEntity() instanceof Zombie) {	
			// Same killer check as the Spider block; a Zombie killed by anything other than a
			// player is skipped.
			if(e.getEntity().getKiller() instanceof Player) {	
				Player p = e.getEntity().getKiller();
				Entity ent = e.getEntity();
				Location locs = ent.getLocation();
				/* Shiny Dust */
				ItemStack shinedust = new ItemStack(Material.SUGAR);
				ItemMeta shinedustmeta = shinedust.getItemMeta();
				shinedustmeta.setDisplayName("§f§l[§bUncommon§f§l] §6Shiny Dust");
				shinedustmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
				ArrayList<String>shinedustdesc = new ArrayList<String>();
				shinedustdesc.add("§fA dust which is said there are shed");
				shinedustdesc.add("§fof an old and beautiful creature!");
				shinedustdesc.add("§3I have no idea what this bunch of shed");
				shinedustdesc.add("§3has to be by a §eZombie");
				shinedustmeta.setLore(shinedustdesc);
				shinedust.setItemMeta(shinedustmeta);
				
				// nextInt(5) gives 0..4 and only 1 wins: a 1 in 5 chance.
				int item = randitem.nextInt(5);	
				
				if(item==1) {
					// Vanilla drops are cleared only on a win, so the special item replaces them
					// rather than adding to them.
					e.getDrops().clear();
					p.sendMessage(plugin.loot + "§2You found a §6Shiny Dust§2!");
					
					String text = ChatColor.GOLD + "" + ChatColor.BOLD + "Shiny Dust";
					ItemStack icon = new ItemStack(Material.SUGAR);
									
					Hologram hologram = HologramsAPI.createHologram(plugin, locs.add(0,2,0));
					hologram.appendTextLine(text);
					ItemLine itemLine = hologram.appendItemLine(icon);
					itemLine.setPickupHandler(new PickupHandler() {
						@Override
						public void onPickup(Player p) {
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
							p.getInventory().addItem(shinedust);
							p.sendMessage(plugin.loot + "§2You found a §6Shiny Dust§7!");
							hologram.delete();
						}	
					});
				}
			}	
		}
			
		if(e.getEntity() instanceof Blaze) {	
			if(e.getEntity().getKiller() instanceof Player) {	
				Player p = e.getEntity().getKiller();
				Entity ent = e.getEntity();
				Location locs = ent.getLocation();
				/* Sight Dust */
				ItemStack sightdust = new ItemStack(Material.GLOWSTONE_DUST, 1);
				ItemMeta sightdustmeta = sightdust.getItemMeta();
				sightdustmeta.setDisplayName("§a§l[§4Majestical§a§l] §eSight Dust");
				sightdustmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
				ArrayList<String>sightdustdesc = new ArrayList<String>();
				sightdustdesc.add("§6Found in the stomach of a §eBlaze §6is this Dust");
				sightdustdesc.add("§6a useful Craftingmaterial which can resist high");
				sightdustdesc.add("§6Temperatures!");
				sightdustmeta.setLore(sightdustdesc);
				sightdust.setItemMeta(sightdustmeta);
				
				// nextInt(8) gives 0..7 and only 3 wins: a 1 in 8 chance.
				int item = randitem.nextInt(8);
				
				if(item==3) {
					e.getDrops().clear();
					p.sendMessage(plugin.loot + "§2You found a §eSight Dust§2!");
					
					String text = ChatColor.YELLOW + "" + ChatColor.BOLD + "Sight Dust";
					ItemStack icon = new ItemStack(Material.GLOWSTONE_DUST);
									
					// Unlike the Spider block, the drops here are left alone unless the roll wins.
					Hologram hologram = HologramsAPI.createHologram(plugin, locs.add(0,2,0));
					hologram.appendTextLine(text);
					ItemLine itemLine = hologram.appendItemLine(icon);
					itemLine.setPickupHandler(new PickupHandler() {
						@Override
						public void onPickup(Player p) {
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
							p.getInventory().addItem(sightdust);
							p.sendMessage(plugin.loot + "§2You found a §eSight Dust§7!");
							hologram.delete();
						}	
					});
				}
			}	
		}
	
			
		if(e.getEntity() instanceof Skeleton) {	
			if(e.getEntity().getKiller() instanceof Player) {	
				// A skeleton without a custom name returns null from getCustomName(). The
				// resulting NullPointerException lands in the empty catch, so ordinary skeletons
				// produce nothing.
				try {
					// The match is case-insensitive but must include the leading colour code, so
					// only skeletons carrying exactly this coloured name qualify.
					if(e.getEntity().getCustomName().equalsIgnoreCase("§2Ex'o'e erebus urlit")){
						Player p = e.getEntity().getKiller();
						Entity ent = e.getEntity();
						Location locs = ent.getLocation();
						/* Exoe Bone */
						ItemStack bone = new ItemStack(Material.BONE);
						ItemMeta bonemeta = bone.getItemMeta();
						bonemeta.setDisplayName("§0§l[§4Inaccessible§0§l] §2Ex'o'e Bone");
						bonemeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
						ArrayList<String>bonedesc = new ArrayList<String>();
						bonedesc.add("§7Finding this is pure luck. Only good fighter");
						bonedesc.add("§7will find this Bone! This Bone is priceless!");
						bonedesc.add("§3Dropped by §eEx'o'e erebus urlit§3!");
						bonemeta.setLore(bonedesc);
						bone.setItemMeta(bonemeta);
						
						// nextInt(4) gives 0..3 and only 1 wins: a 1 in 4 chance, once the name
						// has matched.
						int item = randitem.nextInt(4);
						
						if(item==1) {
							e.getDrops().clear();
							p.sendMessage(plugin.loot + "§fYou found §2Ex'o'e Bone§f!");
							
							String text = ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Ex'o'e Bone";
							ItemStack icon = new ItemStack(Material.BONE);
											
							Hologram hologram = HologramsAPI.createHologram(plugin, locs.add(0,2,0));
							hologram.appendTextLine(text);
							ItemLine itemLine = hologram.appendItemLine(icon);
							itemLine.setPickupHandler(new PickupHandler() {
								@Override
								public void onPickup(Player p) {
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
									p.getInventory().addItem(bone);
									p.sendMessage(plugin.loot + "§fYou found §2Ex'o'e Bone§f!");
									hologram.delete();
								}	
							});
						}
					}
				}
				catch(Exception ex) {
				
				}
			}	
		}
		
		//Water Sack
		if(e.getEntity() instanceof Squid) {	
			if(e.getEntity().getKiller() instanceof Player) {	
				Player p = e.getEntity().getKiller();
				Entity ent = e.getEntity();
				Location locs = ent.getLocation();
				/* Water Sack */
				ItemStack watersack = new ItemStack(Material.INK_SACK, 1, (short) 0);
				ItemMeta watersackmeta = watersack.getItemMeta();
				// The rarity prefix comes from a static field on main, unlike the earlier items,
				// which hard-code their bracketed tag.
				watersackmeta.setDisplayName(main.rarity_uncommon + "§9Water Sack");
				ArrayList<String>watersackdesc = new ArrayList<String>();
				watersackdesc.add("§9This Item gains you some cool Effects!");
				watersackdesc.add("§9Craft with this to get a Powerup!");
				watersackdesc.add("§3Dropped by a §eSquid§3!");
				watersackmeta.setLore(watersackdesc);
				watersackmeta.addEnchant(Enchantment.OXYGEN, 10, true);
				watersack.setItemMeta(watersackmeta);
				
				// A 1 in 5 chance, since only 1 of 0..4 wins.
				int item = randitem.nextInt(5);
				
				if(item==1) {
					e.getDrops().clear();
					p.sendMessage(plugin.loot + "§fYou found a §9Water Sack§f!");
					
					String text = ChatColor.BLUE + "" + ChatColor.BOLD + "Water Sack";
					ItemStack icon = new ItemStack(Material.INK_SACK, 1, (short) 0);
									
					Hologram hologram = HologramsAPI.createHologram(plugin, locs.add(0,2,0));
					hologram.appendTextLine(text);
					ItemLine itemLine = hologram.appendItemLine(icon);
					itemLine.setPickupHandler(new PickupHandler() {
						@Override
						public void onPickup(Player p) {
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
							p.getInventory().addItem(watersack);
							p.sendMessage(plugin.loot + "§fYou found a §9Water Sack§f!");
							hologram.delete();
						}	
					});
				}
			}	
		}

		//Robust Crystal
				if(e.getEntity() instanceof Silverfish) {	
					if(e.getEntity().getKiller() instanceof Player) {	
						Player p = e.getEntity().getKiller();
						Entity ent = e.getEntity();
						Location locs = ent.getLocation();
						/* Protection Reforcer */
						ItemStack protection = new ItemStack(Material.DIAMOND, 1);
						ItemMeta protectionmeta = protection.getItemMeta();
						protectionmeta.setDisplayName(main.rarity_uncommon + "§bRobust Crystal");
						ArrayList<String>protectiondesc = new ArrayList<String>();
						protectiondesc.add("§bThis Item-protecting-Power gained the");
						protectiondesc.add("§bperfect essence to protect!");
						protectiondesc.add("§3Dropped by a §eSilverfish§3!");
						protectionmeta.setLore(protectiondesc);
						protectionmeta.addEnchant(Enchantment.DURABILITY, 10, true);
						protection.setItemMeta(protectionmeta);
						
						// A 1 in 5 chance; on a win the Silverfish's normal drops are cleared and
						// replaced by the hologram.
						int item = randitem.nextInt(5);
						
						if(item==1) {
							e.getDrops().clear();
							p.sendMessage(plugin.loot + "§fYou found a §bRobust Crystal§f!");
							
							String text = ChatColor.AQUA + "" + ChatColor.BOLD + "Robust Crystal";
							ItemStack icon = new ItemStack(Material.DIAMOND);
											
							Hologram hologram = HologramsAPI.createHologram(plugin, locs.add(0,2,0));
							hologram.appendTextLine(text);
							ItemLine itemLine = hologram.appendItemLine(icon);
							itemLine.setPickupHandler(new PickupHandler() {
								@Override
								public void onPickup(Player p) {
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
									p.getInventory().addItem(protection);
									p.sendMessage(plugin.loot + "§fYou found a §bRobust Crystal§f!");
									hologram.delete();
								}	
							});
						}
					}	
				}
		
		//Spiky Block
		if(e.getEntity() instanceof Creeper) {	
			if(e.getEntity().getKiller() instanceof Player) {	
				Player p = e.getEntity().getKiller();
				Entity ent = e.getEntity();
				Location locs = ent.getLocation();
				/* Cactuscacter */
				ItemStack thorns = new ItemStack(Material.CACTUS, 1);
				ItemMeta thornsmeta = thorns.getItemMeta();
				thornsmeta.setDisplayName(main.rarity_uncommon + "§2Spiky Block");
				ArrayList<String>thornsdesc = new ArrayList<String>();
				thornsdesc.add("§aThis Block hurts you by touching it!");
				thornsdesc.add("§aIt is perfect for §eCreeper§a, but I dunno");
				thornsdesc.add("§awhat they do with it!");
				thornsmeta.setLore(thornsdesc);
				thornsmeta.addEnchant(Enchantment.THORNS, 10, true);
				thorns.setItemMeta(thornsmeta);
				
				// A 1 in 5 chance, the same as the Zombie, Squid and Silverfish blocks.
				int item = randitem.nextInt(5);
				
				if(item==1) {
					e.getDrops().clear();
					p.sendMessage(plugin.loot + "§fYou found a §2Spiky Block§f!");
					
					String text = ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Spiky Block";
					ItemStack icon = new ItemStack(Material.CACTUS);
									
					Hologram hologram = HologramsAPI.createHologram(plugin, locs.add(0,2,0));
					hologram.appendTextLine(text);
					ItemLine itemLine = hologram.appendItemLine(icon);
					itemLine.setPickupHandler(new PickupHandler() {
						@Override
						public void onPickup(Player p) {
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 2);
							p.getInventory().addItem(thorns);
							p.sendMessage(plugin.loot + "§fYou found a §2Spiky Block§f!");
							hologram.delete();
						}	
					});
				}
			}	
		}
				
		
	}
}
