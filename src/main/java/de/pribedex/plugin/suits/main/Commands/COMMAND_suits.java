/*
 * Handles the suits command for players only, branching first on the argument count and then on
 * each argument in turn. No arguments prints the plugin version and authors. One argument hands
 * out a selector item, two cover a setblock stub, and three spawn a slowed, named villager at the
 * player's block position. Every path returns true, so the server never prints the command's usage
 * text; wrong arguments get the plugin's own error message instead.
 */
package de.pribedex.plugin.suits.main.Commands;

import de.pribedex.plugin.suits.main.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class COMMAND_suits implements CommandExecutor {
	
	/**
	 * Plugin instance, read for its prefix, args and noperm strings and for the plugin
	 * description.
	 */
	private main plugin;
	
	public COMMAND_suits(main main) {
		this.plugin = main;
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			
			if(args.length == 0) {
				p.sendMessage(plugin.prefix+"Suits §6"+plugin.getDescription().getVersion()+" §7by §5"+plugin.getDescription().getAuthors());
				return true;
			}
			
			if(args.length == 1) {
			
			if(args[0].equalsIgnoreCase("suitssel")) {
				
					// The selector is plain leather whose only distinguishing mark is the
					// colour-coded display name set just below.
					ItemStack suits = new ItemStack(Material.LEATHER);
					ItemMeta suitsmeta = suits.getItemMeta();
					suitsmeta.setDisplayName("§5Suits");
					suits.setItemMeta(suitsmeta);
					p.getInventory().addItem(suits);
					p.sendMessage(plugin.prefix+"§3You getting a §5Suits §3Selector!");
					return true;
			} 
				
				if(args[0].equalsIgnoreCase("writebf")) { 
					p.sendMessage(plugin.prefix+"You cannot use this command!");
					return true;
				} else {
					// Any other single argument lands here; since it does not return, it passes
					// the later length checks, which cannot match, and reaches the final return.
					p.sendMessage(plugin.prefix+plugin.args);
				}
			}
			
			if(args.length == 2) {
				
				if(args[0].equalsIgnoreCase("setblock")) {
					
					if(args[1].equalsIgnoreCase("gem")) {
						if(p.hasPermission("suits.setblock.gem")) {
							p.sendMessage(plugin.prefix+"This Command has no function!");
							
						} else {
							p.sendMessage(plugin.prefix+plugin.noperm+"suits.setblock.gem");
						}
					}
					else {
						p.sendMessage(plugin.prefix+plugin.args);
					}
				}
				else {
					p.sendMessage(plugin.prefix+plugin.args);
				}
			}
			
			if(args.length == 3) {
				
				if(args[0].equalsIgnoreCase("spawn")) {
					
					if(args[1].equalsIgnoreCase("villager")) {
						
						if(args[2].equalsIgnoreCase("matchange")) {
							
							if(p.hasPermission("suits.spawn.villager.matchange")) {
								// The location is rebuilt from integer block coordinates, so the
								// villager spawns at the block's corner: standing at x 10.7, z
								// -3.2 gives 10.0 and -4.0, because the block coordinates round
								// down.
								String world = p.getWorld().getName();
								int x = p.getLocation().getBlockX();
								int y = p.getLocation().getBlockY();
								int z = p.getLocation().getBlockZ();
								
								Location loc = new Location(Bukkit.getWorld(world), x, y, z);
								 Villager v = (Villager) loc.getWorld().spawnEntity(loc, EntityType.VILLAGER);
								 v.setCustomName("§2Material Changer");
								 v.setCustomNameVisible(true);
								 // The duration of Integer.MAX_VALUE ticks means the effect does
								 // not run out in practice.
								 v.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 19)); //Slowness 20
								 p.sendMessage(plugin.prefix+"§6You successfully spawned a §2Material Change §6Villager!");
								 return true;
								
							}else {
								p.sendMessage(plugin.prefix+plugin.noperm+"suits.spawn.villager.matchange");
							}
							
						}
						else {
							p.sendMessage(plugin.prefix+plugin.args);
						}
						} else {
						p.sendMessage(plugin.prefix+plugin.args);
					}
					
				}
				
				else {
					p.sendMessage(plugin.prefix+plugin.args);
				}
			}
			
		} else {
			sender.sendMessage("§cYou must be a player to use this command!");
		}
		return true;
	}

}
