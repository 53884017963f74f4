/*
 * Gives a player who holds an item named Raven Feather and wears all four Raven armour pieces a
 * leap on right-click. Left-click toggles a flight mode, fall damage is cancelled while that mode
 * is on, and the mode is cleared when the player quits. The mode lives in two static collections
 * on the plugin class: flying for player names and jumper for each name's repeating task. Each
 * place here that changes one also changes the other. Items and armour are recognised solely by
 * comparing display names, ignoring case.
 */
package de.pribedex.plugin.suits.main.Items;

import de.pribedex.plugin.suits.main.main;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Item_FlyFeather implements Listener {

	/**
	 * Plugin instance used for the message prefix and as owner of the scheduled task.
	 */
	private main plugin;
	
	public Item_FlyFeather(main main) {
		this.plugin = main;
		
		// The listener registers itself on construction, so each extra instance would make every
		// event be handled once more.
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
				
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK |
		e.getAction() == Action.RIGHT_CLICK_AIR) {
		
			// An empty hand (getItem is null) throws inside this block, as does an armour piece
			// without meta, and the catch below silently drops it.
			try {
				
		if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§dRaven Feather")) {
			Player p = e.getPlayer();
			
			// Any empty slot stops here with one general message, before the per-piece checks
			// below call getItemMeta on each slot.
			if(p.getInventory().getHelmet() == null|
			p.getInventory().getChestplate() == null|
			p.getInventory().getLeggings() == null|
			p.getInventory().getBoots() == null) {
				
				p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Armor §7to fly!");
				return;
				
			}
			
			if("§8Raven Helmet".equalsIgnoreCase(p.getInventory().getHelmet().getItemMeta().getDisplayName())) {
				
				if("§8Raven Chestplate".equalsIgnoreCase(p.getInventory().getChestplate().getItemMeta().getDisplayName())) {
					
					if("§8Raven Leggings".equalsIgnoreCase(p.getInventory().getLeggings().getItemMeta().getDisplayName())) {
						
						if("§8Raven Boots".equalsIgnoreCase(p.getInventory().getBoots().getItemMeta().getDisplayName())) {
							
							// The leap fires only once flight mode has been switched on with a
							// left-click, and never in creative.
							if(p.getGameMode() != GameMode.CREATIVE & main.flying.contains(p.getName())) {
								// Direction is scaled by 2.25 and its vertical part then replaced
								// with 1, so looking straight along negative z gives a velocity of
								// (0, 1, -2.25), and looking straight down gives (0, 1, 0), still
								// upward.
								Vector v = p.getLocation().getDirection().multiply(2.25).setY(1);
								p.setVelocity(v);
								
								p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 1, 1);
							}
							
						} else {
							p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Boots §7to fly!");
						}
						
					} else {
						p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Leggings §7to fly!");
					}
					
				} else {
					p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Chestplate §7to fly!");
				}

			} else {
				p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Helmet §7to fly!");
			}
		
			}
		} catch(Exception ex) {
		
			// items without meta or display name are ignored
		
		}
	}
		
		
		if(e.getAction() == Action.LEFT_CLICK_AIR |
				e.getAction() == Action.LEFT_CLICK_BLOCK) {
				
					try {
						
				if(e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§dRaven Feather")) {
					Player p = e.getPlayer();
					
					if(p.getInventory().getHelmet() == null |
					p.getInventory().getChestplate() == null |
					p.getInventory().getLeggings() == null |
					p.getInventory().getBoots() == null) {
						
						p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Armor §7to activate flying!");
						return;
						
					}
					
					if("§8Raven Helmet".equalsIgnoreCase(p.getInventory().getHelmet().getItemMeta().getDisplayName())) {
						
						
						if("§8Raven Chestplate".equalsIgnoreCase(p.getInventory().getChestplate().getItemMeta().getDisplayName())) {
							
							
							if("§8Raven Leggings".equalsIgnoreCase(p.getInventory().getLeggings().getItemMeta().getDisplayName())) {
								
								
								if("§8Raven Boots".equalsIgnoreCase(p.getInventory().getBoots().getItemMeta().getDisplayName())) {
						
			// Each left-click with the full set toggles the mode: the first adds the name and
			// starts the task, and the next removes both.
			if(!main.flying.contains(p.getName())) {
				
				// Any player in creative or another mode is moved to survival before flight is
				// allowed.
				p.setGameMode(GameMode.SURVIVAL);
				main.flying.add(p.getName());
				p.sendMessage(plugin.prefix+"§3You activated the §dRaven Feather§3!");
				p.setAllowFlight(true);
				
				//TIMER TASK
				main.jumper.put(p.getName(), new BukkitRunnable() {
					
					
					public void run() {
						p.setFlying(false);
						
					}
					
				});
				main.jumper.get(p.getName()).runTaskTimer(plugin, 0, 1);
				
				
			} else if(main.flying.contains(p.getName())) {
				main.flying.remove(p.getName());
				p.setAllowFlight(false);
				p.setFlying(false);
				p.sendMessage(plugin.prefix+"§3You deactivated the §dRaven Feather§3!");
				// This relies on every name in flying having a task stored under it in jumper.
				main.jumper.get(p.getName()).cancel();
				main.jumper.remove(p.getName());
				
			}} else {
				p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Boots §7to activate flying!");
				}
		} else {
		p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Leggings §7to activate flying!");
		}
	} else {
		p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Chestplate §7to activate flying!");
	}
			} else {
			p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Helmet §7to activate flying!");
			}
		} } catch(Exception ex) {
			// items without meta or display name are ignored
		}
	}	
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		
		
		// Every damage event for a player passes through here, but only players in flight mode are
		// checked, and told on each hit which piece is missing.
		if(e.getEntity() instanceof Player) {
		Player p = (Player) e.getEntity();
		
				if(!main.flying.contains(p.getName())) {
					return;
				}
		
				if(p.getInventory().getHelmet() == null|
				p.getInventory().getChestplate() == null|
				p.getInventory().getLeggings() == null|
				p.getInventory().getBoots() == null) {
					
					p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Armor §7to provides Damage!");
					return;
					
				}		
			
				if("§8Raven Helmet".equalsIgnoreCase(p.getInventory().getHelmet().getItemMeta().getDisplayName())) {
					
					
					if("§8Raven Chestplate".equalsIgnoreCase(p.getInventory().getChestplate().getItemMeta().getDisplayName())) {
						
						
						if("§8Raven Leggings".equalsIgnoreCase(p.getInventory().getLeggings().getItemMeta().getDisplayName())) {
							
							
							if("§8Raven Boots".equalsIgnoreCase(p.getInventory().getBoots().getItemMeta().getDisplayName())) {
																		
								if(main.flying.contains(p.getName())) {
									
									// Only fall damage is cancelled; every other cause passes
									// through even with the full set on.
									if(e.getCause() == EntityDamageEvent.DamageCause.FALL) {
										e.setCancelled(true);
									} 
									
								}
								
							} else {
								p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Boots §7to provides Damage!");
							}
							
						} else {
							p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Leggings §7to provides Damage!");
						}
						
					} else {
						p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Chestplate §7to provides Damage!");
					}
	
				} else {
					p.sendMessage(plugin.prefix+"You must be wearing the §8Raven Helmet §7to provides Damage!");
				}
		}
	
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(!main.flying.contains(p.getName())) {
			return;
		} else {
			main.flying.remove(p.getName());
			p.setAllowFlight(false);
			p.setFlying(false);
			p.sendMessage(plugin.prefix+"§3You deactivated the §dRaven Feather§3!");
			// Cancelling stops the per-tick task from acting on a player who has left. Removing
			// both entries means a later join under the same name starts with flight mode off.
			main.jumper.get(p.getName()).cancel();
			main.jumper.remove(p.getName());
			
		}
		
	}
	
}
