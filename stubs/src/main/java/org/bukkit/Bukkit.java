// Stand-in for org.bukkit.Bukkit of the Spigot 1.8.8 API: static access to the one running server.
package org.bukkit;

import java.util.Iterator;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {}

	public static Server getServer() { return server; }

	/** The host sets the server it started; a later server replaces it. */
	public static void setServer(Server s) { server = s; }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	public static World getWorld(String name) { return server.getWorld(name); }

	/**
	 * Drops the holder; in Bukkit the inventory keeps it.
	 */
	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static boolean addRecipe(Recipe recipe) { return server.addRecipe(recipe); }

	public static Iterator<Recipe> recipeIterator() { return server.recipeIterator(); }
}
