// Stand-in for VillagerTradeApi's VillagerTrade: one or two ingredients for a result.
package com.gmail.fedmanddev;

import org.bukkit.inventory.ItemStack;

public class VillagerTrade {
	private final ItemStack first, second, result;

	/** The second ingredient may be null. */
	public VillagerTrade(ItemStack first, ItemStack second, ItemStack result) {
		this.first = first;
		this.second = second;
		this.result = result;
	}

	public ItemStack getIngredient() { return first; }
	public ItemStack getSecondIngredient() { return second; }
	public ItemStack getResult() { return result; }
}
