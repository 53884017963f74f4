// Stand-in for org.bukkit.inventory.PlayerInventory of the Spigot 1.8.8 API: 36 slots, the chosen
// hotbar slot and the worn armor. The armor getters return the live worn stack or null.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory() { super(36, "container.inventory"); }

	public ItemStack getHelmet() { return armor[3]; }
	public ItemStack getChestplate() { return armor[2]; }
	public ItemStack getLeggings() { return armor[1]; }
	public ItemStack getBoots() { return armor[0]; }
	public void setHelmet(ItemStack item) { armor[3] = copy(item); }
	public void setChestplate(ItemStack item) { armor[2] = copy(item); }
	public void setLeggings(ItemStack item) { armor[1] = copy(item); }
	public void setBoots(ItemStack item) { armor[0] = copy(item); }

	public int getHeldItemSlot() { return heldSlot; }
	/**
	 * Takes any slot; Bukkit throws IllegalArgumentException outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) { heldSlot = slot; }

	/** The stack in the chosen hotbar slot, an AIR stack when it is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	private static ItemStack copy(ItemStack item) { return item == null ? null : item.clone(); }
}
