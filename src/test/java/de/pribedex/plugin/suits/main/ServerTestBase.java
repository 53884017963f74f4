package de.pribedex.plugin.suits.main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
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
		delete(new File("plugins"));
		main.flying.clear();
		main.jumper.clear();
		server = new Server(false);
		if(holographicDisplays) server.getPluginManager().enablePlugin(new HolographicDisplays(server));
		plugin = (main) server.getPluginManager().loadPlugin(getClass().getResourceAsStream("/plugin.yml"));
		server.getPluginManager().enablePlugin(plugin);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if(children != null) for(File child : children) delete(child);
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
			if(line.startsWith("[" + p.getName() + "] ")) lines.add(line.substring(p.getName().length() + 3));
		}
		return lines;
	}

	protected static ItemStack item(Material type, int data, String name, Enchantment ench, int level, String... lore) {
		ItemStack item = new ItemStack(type, 1, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if(ench != null) meta.addEnchant(ench, level, true);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	protected static ItemStack amount(ItemStack item, int amount) {
		item.setAmount(amount);
		return item;
	}

	/** Puts the item in the held hotbar slot and right-clicks the air with it. */
	protected PlayerInteractEvent rightClick(Player p, ItemStack item) {
		p.getInventory().setItem(p.getInventory().getHeldItemSlot(), item);
		return call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(p.getInventory().getHeldItemSlot()), null));
	}

	/** Clicks a slot of the inventory the player has open. */
	protected InventoryClickEvent click(Player p, int slot) {
		return call(new InventoryClickEvent(p, p.getOpenInventory(), p.getOpenInventory().getItem(slot)));
	}

	protected static String name(ItemStack item) {
		return item == null ? null : item.getItemMeta().getDisplayName();
	}
}
