// Stand-in for org.bukkit.entity.Item of the Spigot 1.8.8 API: an item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(ItemStack stack) { this.stack = stack.clone(); }

	public ItemStack getItemStack() { return stack.clone(); }
}
