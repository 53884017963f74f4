/*
 * Reacts to a player right-clicking a villager. If the villager's custom name marks it as the
 * Material Changer, the listener checks the player's inventory through getAmount. It then either
 * rebuilds that villager's trade list with three fixed trades or cancels the interaction with a
 * message. The item templates are recreated on every villager click and serve both as type probes
 * for getAmount and as the inputs and results of the trades.
 */
package de.pribedex.plugin.suits.main.Listener;

import com.gmail.fedmanddev.VillagerTrade;
import com.gmail.fedmanddev.VillagerTradeApi;

import de.pribedex.plugin.suits.main.main;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerEntityInteractEvent implements Listener{

	/**
	 * Owning plugin, used to register this listener and to read its prefix text for player
	 * messages.
	 */
	private main pl;
	
	public PlayerEntityInteractEvent(main plugin) {
		this.pl = plugin;
		// Registration happens here, so creating one instance is all that is needed; each further
		// instance would also be registered and would handle every villager click again.
		pl.getServer().getPluginManager().registerEvents(this, pl);
	}

	
	@EventHandler
	public void onEntityInteract(PlayerInteractEntityEvent e) {
		// Any other clicked entity skips the whole handler, including the item building below.
		if(e.getRightClicked() instanceof Villager) {
			//Items
					//Gorgoneye
					ItemStack gorgoneye = new ItemStack(Material.SPIDER_EYE);
					ItemMeta gorgoneyemeta = gorgoneye.getItemMeta();
					gorgoneyemeta.setDisplayName("§f§l[§5Legendary§f§l] §6Gorgon Eye");
					// Passing true ignores the normal level cap, so level 10 is accepted; the
					// enchantment gives the item the enchanted glint.
					gorgoneyemeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
					ArrayList<String> gorgoneyedesc = new ArrayList<String>();
					gorgoneyedesc.add("§2A Eye of a Gorgon! Traditions say ");
					gorgoneyedesc.add("§2it hardened creatures who look at it.");
					gorgoneyedesc.add("§3Dropped by a §eSpider§3!");
					gorgoneyemeta.setLore(gorgoneyedesc);
					gorgoneye.setItemMeta(gorgoneyemeta);
					//Shine Dust
					ItemStack shinedust = new ItemStack(Material.SUGAR);
					ItemMeta shinedustmeta = shinedust.getItemMeta();
					shinedustmeta.setDisplayName("§f§l[§bUncommon§f§l] §6Shiny Dust");
					shinedustmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
					ArrayList<String> shinedustdesc = new ArrayList<String>();
					shinedustdesc.add("§fA dust which is said there are shed");
					shinedustdesc.add("§fof an old and beautiful creature!");
					shinedustdesc.add("§3I have no idea what this bunch of shed");
					shinedustdesc.add("§3has to be by a §eZombie");
					shinedustmeta.setLore(shinedustdesc);
					shinedust.setItemMeta(shinedustmeta);
					//Open Secret
					ItemStack coin = new ItemStack(Material.TRIPWIRE_HOOK, 1);
					ItemMeta coinmeta = coin.getItemMeta();
					coinmeta.setDisplayName("§2§l[§6Unfailing§2§l] §6Secrets Opener");
					coinmeta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 10, true);
					ArrayList<String> coindesc = new ArrayList<String>();
					coindesc.add("§5With this Item you can open secret Blocks!");
					coinmeta.setLore(coindesc);
					coin.setItemMeta(coinmeta);
					//Open Secret 5x
					ItemStack coin5 = new ItemStack(Material.TRIPWIRE_HOOK, 5);
					ItemMeta coin5meta = coin5.getItemMeta();
					coin5meta.setDisplayName("§2§l[§6Unfailing§2§l] §6Secrets Opener");
					coin5meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 10, true);
					// The 5 and 10 stacks reuse the single opener's name and lore list, so the
					// three openers differ only in stack size.
					coin5meta.setLore(coindesc);
					coin5.setItemMeta(coin5meta);
					//Open Secret 10x
					ItemStack coin10= new ItemStack(Material.TRIPWIRE_HOOK, 10);
					ItemMeta coin10meta = coin10.getItemMeta();
					coin10meta.setDisplayName("§2§l[§6Unfailing§2§l] §6Secrets Opener");
					coin10meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 10, true);
					coin10meta.setLore(coindesc);
					coin10.setItemMeta(coin10meta);
					//Saphirions Fang
					ItemStack saphirionsfang = new ItemStack(Material.GHAST_TEAR, 1);
					ItemMeta saphirionsfangmeta = saphirionsfang.getItemMeta();
					saphirionsfangmeta.setDisplayName("§f§l[§5Legendary§f§l] §eSaphirion's Fang");
					saphirionsfangmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
					ArrayList<String> saphirionsdesc = new ArrayList<String>();
					saphirionsdesc.add("§4The Fang of a majestically Beast!");
					saphirionsdesc.add("§4Trade this with a §2Material Changer§4!");
					saphirionsfangmeta.setLore(saphirionsdesc);
					saphirionsfang.setItemMeta(saphirionsfangmeta);
					//Coupon
					ItemStack coupon = new ItemStack(Material.EMPTY_MAP);
					ItemMeta couponmeta = coupon.getItemMeta();
					couponmeta.addEnchant(Enchantment.LUCK, 10, true);
					couponmeta.setDisplayName("§f§l[§cInvaluable§f§l] §eCoupon");
					ArrayList<String> coupondesc = new ArrayList<String>();
					coupondesc.add("§3Exchange this Coupon for §410 Secrets Opener§3!");
					couponmeta.setLore(coupondesc);
					coupon.setItemMeta(couponmeta);
					
			Player p = e.getPlayer();
			// The cast holds because of the instanceof check above.
			Villager v = (Villager) e.getRightClicked();
			try{
				// A villager without a custom name makes getCustomName return null; the resulting
				// NullPointerException lands in the empty catch below and the click goes ahead as
				// normal.
				if(v.getCustomName().equalsIgnoreCase("§2Material Changer")) {
					// Each check asks whether the inventory holds any item of the tradeable item's
					// Material, as getAmount counts by type, so a plain spider eye, sugar, ghast
					// tear or map also counts. The single | evaluates all four checks.
					if(getAmount(p.getInventory(), gorgoneye) > 0 | getAmount(p.getInventory(), shinedust) > 0 | getAmount(p.getInventory(), saphirionsfang) > 0 | getAmount(p.getInventory(), coupon) > 0) {
						
						// Trades are cleared first, so repeated clicks replace the three trades
						// instead of adding them again each time.
						VillagerTradeApi.clearTrades(v);
						//Gorgoneye - Coin
						VillagerTrade trade = new VillagerTrade(gorgoneye, shinedust, coin);
						//Saphirions - Coin5
						VillagerTrade trade2 = new VillagerTrade(saphirionsfang, null, coin5);
						//Coupon - Coin10
						VillagerTrade trade3 = new VillagerTrade(coupon, null, coin10);
						VillagerTradeApi.addTrade(v, trade);
						VillagerTradeApi.addTrade(v, trade2);
						VillagerTradeApi.addTrade(v, trade3);
						
					}else {
						// Cancelling stops the normal villager interaction, so the trade window
						// does not open; closeInventory also shuts any window that is already
						// open.
						e.setCancelled(true);
						p.sendMessage(pl.prefix + "§cYou don't have any items which can trade with this Villager!");
						p.closeInventory();
					}
				}
			}catch(Exception ex) {
			}	
		}
	}

	/**
	 * Sums the stack sizes of every non-empty slot whose Material equals that of ist, ignoring
	 * name, lore and enchantments. Example: spider eye stacks of 3 and 5 plus a stick give 8 for
	 * the Gorgon Eye template, and an inventory without that Material gives 0.
	 */
	public static int getAmount(Inventory inv, ItemStack ist){
		int bestand = 0;
		for(ItemStack is : inv.getContents()){
            if(is == null) continue;
            
            if(is.getType() == ist.getType()){
                    bestand+=is.getAmount();
            }
    }
    return bestand;
	}

}
