/*
 * Tests the Secrets Opener villager, BuySell signs and block placing by firing Bukkit events
 * straight at the plug-in, then checking the chat lines, inventories, villager trades and files
 * that result. Each test joins a player named Steve and grants only the permissions the case
 * needs. The helpers inherited from ServerTestBase fire the events, read what the player was told
 * and build the plug-in's items. buySellSign is shared by two tests and leaves a sign holding
 * whatever lines the SignChangeEvent listeners wrote.
 */
package de.pribedex.plugin.suits.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Villager;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import com.gmail.fedmanddev.VillagerTrade;
import com.gmail.fedmanddev.VillagerTradeApi;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;

/** The Material Changer, BuySell signs and placed blocks. */
public class TradeTest extends ServerTestBase {
	/**
	 * Chat prefix of the BuySell sign's messages, so the assertions only append the message body.
	 */
	private static final String BUYSELL = "§9SuitReBuy> §7";

	@Test
	public void materialChangerTradesOnlyWithATradeableItem() {
		Player p = server.join("Steve");
		p.grant("suits.spawn.villager.matchange");
		server.dispatchCommand(p, "suits spawn villager matchange");
		Villager v = (Villager) p.getWorld().getEntities().get(0);
		// With no tradeable item in the inventory, the interaction is cancelled and the villager
		// gets no trades.
		assertTrue(call(new PlayerInteractEntityEvent(p, v)).isCancelled());
		assertEquals("§9Suits> §7§cYou don't have any items which can trade with this Villager!", lastSaid(p));
		assertTrue(VillagerTradeApi.getTrades(v).isEmpty());
		p.getInventory().addItem(new ItemStack(Material.GHAST_TEAR));
		// One ghast tear is enough for the villager to accept, and it then offers three trades.
		assertFalse(call(new PlayerInteractEntityEvent(p, v)).isCancelled());
		List<VillagerTrade> trades = VillagerTradeApi.getTrades(v);
		assertEquals(3, trades.size());
		assertEquals(Material.SPIDER_EYE, trades.get(0).getIngredient().getType());
		assertEquals(Material.SUGAR, trades.get(0).getSecondIngredient().getType());
		assertEquals(Material.GHAST_TEAR, trades.get(1).getIngredient().getType());
		assertEquals(Material.EMPTY_MAP, trades.get(2).getIngredient().getType());
		// Opener amounts per trade, in order: spider eye plus sugar gives 1, ghast tear gives 5
		// and empty map gives 10.
		int[] openers = {1, 5, 10};
		for(int i = 0; i < 3; i++) {
			assertEquals("§2§l[§6Unfailing§2§l] §6Secrets Opener", name(trades.get(i).getResult()));
			assertEquals(openers[i], trades.get(i).getResult().getAmount());
		}
	}

	/**
	 * Places a sign post at 0 64 1 and fires a SignChangeEvent with BuySell on the first line. It
	 * then copies the event's lines, possibly rewritten, back into the sign, as a server does once
	 * the listeners have run. Calling it again reuses the same block, because the world keeps one
	 * Block per coordinate.
	 */
	private Block buySellSign(Player p) {
		Block b = p.getWorld().getBlockAt(0, 64, 1);
		b.setType(Material.SIGN_POST);
		SignChangeEvent e = call(new SignChangeEvent(b, p, new String[] {"BuySell", "", "", ""}));
		for(int i = 0; i < 4; i++) ((Sign) b.getState()).setLine(i, e.getLine(i));
		return b;
	}

	@Test
	public void onlyPermittedPlayersMakeBuySellSigns() {
		Player p = server.join("Steve");
		// Without suits.sign.create the first line stays the raw text BuySell.
		assertEquals("BuySell", ((Sign) buySellSign(p).getState()).getLine(0));
		p.grant("suits.sign.create");
		Sign s = (Sign) buySellSign(p).getState();
		assertEquals("§1[Buy§2Sell§1] | Loot Items | §0======== | §1Give it", s.getLine(0) + " | " + s.getLine(1) + " | " + s.getLine(2) + " | " + s.getLine(3));
	}

	@Test
	public void buySellSignBuysSingleLootItems() {
		Player p = server.join("Steve");
		p.grant("suits.sign.create");
		Block sign = buySellSign(p);
		flag(p, "isRavenHelmetUnlocked", true);
		// A stack of two jewels is refused, and both stay in slot 8.
		interact(p, Action.RIGHT_CLICK_BLOCK, amount(jewel("Helmet"), 2), sign);
		assertEquals(BUYSELL + "§cThis Item cannot be §1Buy§2Sell'ed§c or you have a stacked Item! Only unstacked Items can be selled!", lastSaid(p));
		assertEquals(2, p.getInventory().getItem(8).getAmount());
		// A single jewel is taken from slot 8 and paid for with a diamond.
		interact(p, Action.RIGHT_CLICK_BLOCK, jewel("Helmet"), sign);
		assertTrue(p.getInventory().getItem(8) == null);
		assertTrue(p.getInventory().contains(new ItemStack(Material.DIAMOND)));
		assertEquals(BUYSELL + "§2You selled a §8Raven Helmet Jewel §2and get a §bDiamond§2!", lastSaid(p));
		ItemStack quartz = item(Material.QUARTZ, 0, "§f§l[§bUnique§f§l] §eQuartz Fragment", Enchantment.ARROW_INFINITE, 10, "§fQuartz Fragment of a big crystal!");
		// A second fragment waits in slot 7, so the count below shows that the sale takes only
		// one.
		p.getInventory().setItem(7, quartz.clone());
		interact(p, Action.RIGHT_CLICK_BLOCK, quartz, sign);
		assertTrue(p.getInventory().contains(new ItemStack(Material.EMERALD_BLOCK)));
		// The fragment pays an emerald block and two coupons.
		assertEquals(2, count(p, "§f§l[§cInvaluable§f§l] §eCoupon"));
		assertEquals("one fragment sold, the other kept", 1, count(p, "§f§l[§bUnique§f§l] §eQuartz Fragment"));
		Skeleton exoe = (Skeleton) p.getWorld().spawnEntity(new Location(p.getWorld(), 3, 64, 0), EntityType.SKELETON);
		exoe.setCustomName("§2Ex'o'e erebus urlit");
		exoe.setKiller(p);
		// Repeats the death event up to 500 times until the plug-in has a hologram, so the test
		// does not rely on a single death producing the bone drop.
		for(int i = 0; i < 500 && HologramsAPI.getHolograms(plugin).isEmpty(); i++) call(new EntityDeathEvent(exoe, new java.util.ArrayList<ItemStack>()));
		((ItemLine) HologramsAPI.getHolograms(plugin).get(0).getLines().get(1)).getPickupHandler().onPickup(p);
		ItemStack bone = find(p, "§0§l[§4Inaccessible§0§l] §2Ex'o'e Bone");
		p.getInventory().remove(bone);
		interact(p, Action.RIGHT_CLICK_BLOCK, bone, sign);
		// The bone pays three emeralds, as the message and the inventory check below both show.
		assertEquals(BUYSELL + "§2You selled a §eEx'o'e Bone §2and get §63 §aEmeralds§2!", lastSaid(p));
		assertEquals(0, count(p, "§0§l[§4Inaccessible§0§l] §2Ex'o'e Bone"));
		assertTrue(p.getInventory().containsAtLeast(new ItemStack(Material.EMERALD), 3));
	}

	@Test
	public void placedBlocksAreWrittenOnlyWhenTheSettingIsOn() {
		Player p = server.join("Steve");
		Block b = p.getWorld().getBlockAt(4, 70, -2);
		b.setType(Material.STONE);
		// Stone placed while writeBlocksToFile is off is allowed and creates no blocks.yml.
		assertFalse(call(new BlockPlaceEvent(p, b)).isCancelled());
		assertFalse(new File("plugins/Suits/blocks.yml").exists());
		b.setType(Material.TRIPWIRE_HOOK);
		// A tripwire hook placement is cancelled.
		assertTrue(call(new BlockPlaceEvent(p, b)).isCancelled());
		// Turns the setting on directly in the loaded settings, so the next stone placement writes
		// its location to blocks.yml.
		plugin.settingscfg.set("commands.boolean.writeBlocksToFile", true);
		b.setType(Material.STONE);
		call(new BlockPlaceEvent(p, b));
		YamlConfiguration blocks = YamlConfiguration.loadConfiguration(new File("plugins/Suits/blocks.yml"));
		// World, x, y and z are joined with spaces, giving "world 4 70 -2" for the block placed at
		// 4 70 -2.
		assertEquals("world 4 70 -2", blocks.get("blocks.gem.locations.World") + " " + blocks.get("blocks.gem.locations.x") + " "
				+ blocks.get("blocks.gem.locations.y") + " " + blocks.get("blocks.gem.locations.z"));
		// The confirmation is the first line the player was told.
		assertEquals("§9Suits> §7You added a block to the File!", said(p).get(0));
	}
}
