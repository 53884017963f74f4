// Stand-in for org.bukkit.event.inventory.CraftItemEvent of the Spigot 1.8.8 API: a click on the
// result slot of a crafting grid, which holds a copy of the recipe's result.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
	private final HumanEntity who;
	private final ItemStack current;

	public CraftItemEvent(Recipe recipe, HumanEntity who) {
		this.who = who;
		this.current = recipe.getResult();
	}

	public HumanEntity getWhoClicked() { return who; }
	/** The item in the result slot, which the player takes. */
	public ItemStack getCurrentItem() { return current; }
}
