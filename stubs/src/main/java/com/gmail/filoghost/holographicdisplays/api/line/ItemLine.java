// Stand-in for HolographicDisplays' ItemLine: a floating item that players can touch.
package com.gmail.filoghost.holographicdisplays.api.line;

import org.bukkit.inventory.ItemStack;

import com.gmail.filoghost.holographicdisplays.api.handler.PickupHandler;

public class ItemLine {
	private final ItemStack item;
	private PickupHandler pickupHandler;

	public ItemLine(ItemStack item) { this.item = item; }

	public ItemStack getItemStack() { return item; }

	public PickupHandler getPickupHandler() { return pickupHandler; }

	public void setPickupHandler(PickupHandler handler) { pickupHandler = handler; }

	@Override
	public String toString() { return "item " + item; }
}
