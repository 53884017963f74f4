// Stand-in for org.bukkit.event.inventory.CraftItemEvent of the Spigot 1.8.8 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
	private final Recipe recipe;
	private final HumanEntity who;

	public CraftItemEvent(Recipe recipe, HumanEntity who) {
		this.recipe = recipe;
		this.who = who;
	}

	public Recipe getRecipe() { return recipe; }
	public HumanEntity getWhoClicked() { return who; }
}
