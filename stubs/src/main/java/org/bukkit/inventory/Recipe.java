// Stand-in for org.bukkit.inventory.Recipe of the Spigot 1.8.8 API.
package org.bukkit.inventory;

public interface Recipe {
	/** The recipe's own result stack, not a copy. */
	ItemStack getResult();
}
