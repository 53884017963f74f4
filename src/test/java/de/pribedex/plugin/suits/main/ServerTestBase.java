package de.pribedex.plugin.suits.main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;

import com.gmail.filoghost.holographicdisplays.HolographicDisplays;

/**
 * Starts the stand-in server as its console does: HolographicDisplays enabled, then the plug-in
 * loaded from plugin.yml and enabled, in an empty plugins/ folder.
 */
public abstract class ServerTestBase {
	protected Server server;
	protected main plugin;

	@Before
	public void startServer() throws Exception {
		start(true);
	}

	protected void start(boolean holographicDisplays) throws Exception {
		// Clearing plugins/ makes every test start without saved files.
		delete(new File("plugins"));
		// flying and jumper are static, so they outlive each plugin instance and must be emptied
		// between tests.
		main.flying.clear();
		main.jumper.clear();
		server = new Server(false);
		// HolographicDisplays has to be enabled first, because the plugin checks for it on enable
		// and disables itself when it is missing.
		if(holographicDisplays) server.getPluginManager().enablePlugin(new HolographicDisplays(server));
		plugin = (main) server.getPluginManager().loadPlugin(getClass().getResourceAsStream("/plugin.yml"));
		server.getPluginManager().enablePlugin(plugin);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if(children != null) for(File child : children) delete(child);
		// Children go first, since File.delete fails on a directory that is not empty.
		file.delete();
	}

	protected <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** What the player was shown so far, without the "[NAME] " prefix. */
	protected List<String> said(Player p) {
		List<String> lines = new ArrayList<String>();
		for(String line : server.getTranscript()) {
			// The cut is the name length plus 3 for the brackets and the space, so "[Steve] hi"
			// becomes "hi".
			if(line.startsWith("[" + p.getName() + "] ")) lines.add(line.substring(p.getName().length() + 3));
		}
		return lines;
	}

	/** The last line the player was shown, or "". */
	protected String lastSaid(Player p) {
		List<String> lines = said(p);
		return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
	}

	protected static ItemStack item(Material type, int data, String name, Enchantment ench, int level, String... lore) {
		ItemStack item = new ItemStack(type, 1, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// true allows levels above the enchantment's normal maximum, such as Fortune 10.
		if(ench != null) meta.addEnchant(ench, level, true);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	protected static ItemStack amount(ItemStack item, int amount) {
		item.setAmount(amount);
		return item;
	}

	/** Puts the item in hotbar slot 8, holds it and clicks with it (block null: on air). */
	protected PlayerInteractEvent interact(Player p, Action action, ItemStack item, Block block) {
		// Slot 8 keeps the join items in slots 0 and 1 where they are.
		p.getInventory().setHeldItemSlot(8);
		p.getInventory().setItem(8, item);
		return call(new PlayerInteractEvent(p, action, p.getInventory().getItem(8), block));
	}

	protected PlayerInteractEvent rightClick(Player p, ItemStack item) {
		return interact(p, Action.RIGHT_CLICK_AIR, item, null);
	}

	/** Right-clicks with the "§5Suits" item the player got on joining. */
	protected void openMenu(Player p) {
		p.getInventory().setHeldItemSlot(0);
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(0), null));
	}

	protected void flag(Player p, String key, boolean value) {
		// This only sets the loaded config; stored reads the file, so a value shows there only
		// once the plugin saves.
		plugin.uacfg.set("players." + p.getUniqueId() + "." + key, value);
	}

	/** The flag as plugins/Suits/unlockedarmor.yml holds it. */
	protected boolean stored(Player p, String key) {
		return YamlConfiguration.loadConfiguration(new File("plugins/Suits/unlockedarmor.yml")).getBoolean("players." + p.getUniqueId() + "." + key);
	}

	/** Unlocks the four Raven pieces and puts each on from the Suits menu. */
	protected void suitUp(Player p) {
		for(String piece : new String[] {"Helmet", "Chestplate", "Leggings", "Boots"}) flag(p, "isRaven" + piece + "Unlocked", true);
		// Slots 19, 28, 37 and 46 form one menu column, one slot per piece from helmet to boots;
		// the menu is opened again for each click.
		for(int slot = 19; slot <= 46; slot += 9) {
			openMenu(p);
			click(p, slot);
		}
	}

	/** How many items with that display name the player has. */
	protected static int count(Player p, String name) {
		int n = 0;
		for(ItemStack item : p.getInventory().getContents()) {
			if(item != null && name.equals(name(item))) n += item.getAmount();
		}
		return n;
	}

	/** The first item with that display name the player has, or null. */
	protected static ItemStack find(Player p, String name) {
		for(ItemStack item : p.getInventory().getContents()) {
			if(item != null && name.equals(name(item))) return item;
		}
		return null;
	}

	protected static int amplifier(Player p, PotionEffectType type) {
		for(PotionEffect effect : p.getActivePotionEffects()) {
			if(effect.getType() == type) return effect.getAmplifier();
		}
		// -1 means the effect is absent, since amplifiers start at 0.
		return -1;
	}

	protected static ItemStack jewel(String piece) {
		return item(Material.NETHER_STAR, 0, "§7§l[§8Common§7§l] §8Raven " + piece + " Jewel", null, 0,
				"Rightclick to unlock the §8Raven " + piece + "§5§o!", "§cFound in an §5Obsidian");
	}

	/** Clicks a slot of the inventory the player has open. */
	protected InventoryClickEvent click(Player p, int slot) {
		return call(new InventoryClickEvent(p, p.getOpenInventory(), p.getOpenInventory().getItem(slot)));
	}

	protected static String name(ItemStack item) {
		return item == null ? null : item.getItemMeta().getDisplayName();
	}
}
