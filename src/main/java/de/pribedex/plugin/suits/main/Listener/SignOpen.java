/*
 * Lets permitted players turn a sign into a sell point, and lets anyone right-click such a sign to
 * trade a specially named item in hand for fixed rewards. onSign writes four formatted lines when
 * the first line typed is buysell. onSignClick only acts on a sign whose four lines equal that
 * text, ignoring case, so the two methods must be changed together. On each interaction the
 * handler builds item templates, matches the held item by display name and removes a matching copy
 * through the inventory. It then gives a diamond, an emerald block with coupons, or emeralds, and
 * replies use the plugin's buysell prefix.
 */
package de.pribedex.plugin.suits.main.Listener;

import de.pribedex.plugin.suits.main.main;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignOpen implements Listener {
	
	/**
	 * Owning plugin, used for registering the listener and for its buysell message prefix.
	 */
	private main pl;
	
	public SignOpen(main plugin) {
		this.pl = plugin;
		pl.getServer().getPluginManager().registerEvents(this, pl);
	}
	
	@EventHandler
	public void onSign(SignChangeEvent e) {
		Player p = e.getPlayer();
		// Without the permission the typed text stays as it is, so the sign never matches the
		// checks in onSignClick.
		if(e.getLine(0).equalsIgnoreCase("buysell") && p.hasPermission("suits.sign.create")) {
			e.setLine(0, "§1[Buy§2Sell§1]");
			e.setLine(1, "Loot Items");
			e.setLine(2, "§0========");
			e.setLine(3, "§1Give it");
		}
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The templates are rebuilt on every interact event, before the action is even checked.
		// removeItem finds inventory items similar to a template, so the type, name, lore and
		// enchantments here must equal those on the items players hold, or the sale fails.
		ItemStack ravenhelmetitem = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta ravenhelmetitemmeta = ravenhelmetitem.getItemMeta();
		ravenhelmetitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Helmet Jewel");
		ArrayList<String> ravenhelmetitemdesc = new ArrayList<String>();
		ravenhelmetitemdesc.add("Rightclick to unlock the §8Raven Helmet§5§o!");
		ravenhelmetitemdesc.add("§cFound in an §5Obsidian");
		ravenhelmetitemmeta.setLore(ravenhelmetitemdesc);
		ravenhelmetitem.setItemMeta(ravenhelmetitemmeta);
		
		ItemStack ravenchestplateitem = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta ravenchestplateitemmeta = ravenchestplateitem.getItemMeta();
		ravenchestplateitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Chestplate Jewel");
		ArrayList<String> ravenchestplateitemdesc = new ArrayList<String>();
		ravenchestplateitemdesc.add("Rightclick to unlock the §8Raven Chestplate§5§o!");
		ravenchestplateitemdesc.add("§cFound in an §5Obsidian");
		ravenchestplateitemmeta.setLore(ravenchestplateitemdesc);
		ravenchestplateitem.setItemMeta(ravenchestplateitemmeta);
		
		ItemStack ravenlegitem = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta ravenlegitemmeta = ravenlegitem.getItemMeta();
		ravenlegitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Leggings Jewel");
		ArrayList<String> ravenlegitemdesc = new ArrayList<String>();
		ravenlegitemdesc.add("Rightclick to unlock the §8Raven Leggings§5§o!");
		ravenlegitemdesc.add("§cFound in an §5Obsidian");
		ravenlegitemmeta.setLore(ravenlegitemdesc);
		ravenlegitem.setItemMeta(ravenlegitemmeta);
		
		ItemStack ravenbootsitem = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta ravenbootsitemmeta = ravenbootsitem.getItemMeta();
		ravenbootsitemmeta.setDisplayName("§7§l[§8Common§7§l] §8Raven Boots Jewel");
		ArrayList<String> ravenbootsitemdesc = new ArrayList<String>();
		ravenbootsitemdesc.add("Rightclick to unlock the §8Raven Boots§5§o!");
		ravenbootsitemdesc.add("§cFound in an §5Obsidian");
		ravenbootsitemmeta.setLore(ravenbootsitemdesc);
		ravenbootsitem.setItemMeta(ravenbootsitemmeta);
		
		ItemStack quartzfragment = new ItemStack(Material.QUARTZ, 1);
		ItemMeta quartzfragmentmeta = quartzfragment.getItemMeta();
		quartzfragmentmeta.setDisplayName("§f§l[§bUnique§f§l] §eQuartz Fragment");
		quartzfragmentmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
		ArrayList<String> quartzfragmentdesc = new ArrayList<String>();
		quartzfragmentdesc.add("§fQuartz Fragment of a big crystal!");
		quartzfragmentmeta.setLore(quartzfragmentdesc);
		quartzfragment.setItemMeta(quartzfragmentmeta);
		
		ItemStack saphirionsfang = new ItemStack(Material.GHAST_TEAR, 1);
		ItemMeta saphirionsfangmeta = saphirionsfang.getItemMeta();
		saphirionsfangmeta.setDisplayName("§f§l[§5Legend§f§l] §eSaphirion's Fang");
		saphirionsfangmeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
		ArrayList<String> saphirionsdesc = new ArrayList<String>();
		saphirionsdesc.add("§4The Fang of a majestically Beast!");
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
		//Bone
		ItemStack bone = new ItemStack(Material.BONE);
		ItemMeta bonemeta = bone.getItemMeta();
		bonemeta.setDisplayName("§0§l[§4Inaccessible§0§l] §2Ex'o'e Bone");
		bonemeta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
		ArrayList<String> bonedesc = new ArrayList<String>();
		bonedesc.add("§7Finding this is pure luck. Only good fighter");
		bonedesc.add("§7will find this Bone! This Bone is priceless!");
		bonedesc.add("§3Dropped by §eEx'o'e erebus urlit§3!");
		bonemeta.setLore(bonedesc);
		bone.setItemMeta(bonemeta);
		
		
		// Right-clicking a block guarantees getClickedBlock is not null; left clicks and clicks in
		// the air do nothing.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(e.getClickedBlock().getState() instanceof Sign) {
				// getState returns a snapshot, read here only for its line text.
				Sign s = (Sign) e.getClickedBlock().getState();
				// equalsIgnoreCase lets letter case differ, but the colour codes must match
				// exactly what onSign wrote.
				if(s.getLine(0).equalsIgnoreCase("§1[Buy§2Sell§1]")) {
					if(s.getLine(1).equalsIgnoreCase("Loot Items")) {
						if(s.getLine(2).equalsIgnoreCase("§0========")) {
							if(s.getLine(3).equalsIgnoreCase("§1Give it")) {
								// Items without meta or a display name throw a
								// NullPointerException in the checks below. The catch
								// refuses them with the same message as any other item.
								try {
									// The conditions run left to right and stop at the first false
									// one, so removeItem only runs once the name and a hand amount
									// of 1 have matched. removeItem returns what it could not
									// remove, so an empty map means one matching jewel was taken.
									// It takes the first match in the inventory, which need not be
									// the hand slot. If removal fails, the chain falls through to
									// the later branches and ends at the refusal message.
									if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Helmet Jewel") && p.getItemInHand().getAmount() == 1 && p.getInventory().removeItem(ravenhelmetitem).isEmpty()) {
										// updateInventory resends the inventory to the client, so
										// the removed and added items show at once.
										p.updateInventory();
										p.getInventory().addItem(new ItemStack(Material.DIAMOND));
										p.updateInventory();
										p.sendMessage(pl.buysell + "§2You selled a §8Raven Helmet Jewel §2and get a §bDiamond§2!");
									}else if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§f§l[§bUnique§f§l] §eQuartz Fragment") && p.getItemInHand().getAmount() == 1 && p.getInventory().contains(quartzfragment)) {
										p.getInventory().removeItem(quartzfragment);
										p.updateInventory();
										p.getInventory().addItem(new ItemStack(Material.EMERALD_BLOCK));
										// The coupon is added twice, not once with amount 2, so
										// the player receives two coupons; what does not fit is
										// dropped at the player's feet.
										for(ItemStack rest : p.getInventory().addItem(coupon, coupon).values()) p.getWorld().dropItemNaturally(p.getLocation(), rest);
										p.updateInventory();
										p.sendMessage(pl.buysell + "§2You selled a §f§l[§bUnique§f§l]§e Quartz Fragment §2and get an §aEmerald Block§2 + 2 §6Coupon's§2!");
									}else if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Chestplate Jewel") && p.getItemInHand().getAmount() == 1 && p.getInventory().removeItem(ravenchestplateitem).isEmpty()) {
										p.updateInventory();
										p.getInventory().addItem(new ItemStack(Material.DIAMOND));
										p.updateInventory();
										p.sendMessage(pl.buysell + "§2You selled a §8Raven Chestplate Jewel §2and get a §bDiamond§2!");
									}else if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Leggings Jewel") && p.getItemInHand().getAmount() == 1 && p.getInventory().removeItem(ravenlegitem).isEmpty()) {
										p.updateInventory();
										p.getInventory().addItem(new ItemStack(Material.DIAMOND));
										p.updateInventory();
										p.sendMessage(pl.buysell + "§2You selled a §8Raven Leggings Jewel §2and get a §bDiamond§2!");
									}else if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l[§8Common§7§l] §8Raven Boots Jewel") && p.getItemInHand().getAmount() == 1 && p.getInventory().removeItem(ravenbootsitem).isEmpty()) {
										p.updateInventory();
										p.getInventory().addItem(new ItemStack(Material.DIAMOND));
										p.updateInventory();
										p.sendMessage(pl.buysell + "§2You selled a §8Raven Boots Jewel §2and get a §bDiamond§2!");
									}else if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§0§l[§4Inaccessible§0§l] §2Ex'o'e Bone") && p.getInventory().removeItem(bone).isEmpty()) {
										p.updateInventory();
										// Emeralds that do not fit are dropped at the player's
										// location, as with the coupons.
										for(ItemStack rest : p.getInventory().addItem(new ItemStack(Material.EMERALD, 3)).values()) p.getWorld().dropItemNaturally(p.getLocation(), rest);
										p.updateInventory();
										p.sendMessage(pl.buysell + "§2You selled a §eEx'o'e Bone §2and get §63 §aEmeralds§2!");
									}else {
										// Reached when no name matches, when the held stack has
										// more than one item, or when the removal found no
										// matching copy.
										p.sendMessage(pl.buysell + "§cThis Item cannot be §1Buy§2Sell'ed§c or you have a stacked Item! Only unstacked Items can be selled!");
									}
								}catch (Exception ex) {
									p.sendMessage(pl.buysell + "§cThis Item cannot be §1Buy§2Sell'ed§c or you have a stacked Item! Only unstacked Items can be selled!");
								}
							}
						}
					}
				}
			}
		}
	}

}
