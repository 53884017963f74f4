// Stand-in for org.bukkit.inventory.Recipe of the Spigot 1.8.8 API.
package org.bukkit.inventory;

public interface Recipe {
	/** A copy of the recipe's result. */
	ItemStack getResult();
}
