// Stand-in for org.bukkit.inventory.EntityEquipment of the Spigot 1.8.8 API: what a mob holds and wears.
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack hand, helmet, chestplate, leggings, boots;

	public ItemStack getItemInHand() { return hand; }
	public void setItemInHand(ItemStack item) { hand = item; }
	public void setHelmet(ItemStack item) { helmet = item; }
	public ItemStack getChestplate() { return chestplate; }
	public void setChestplate(ItemStack item) { chestplate = item; }
	public void setLeggings(ItemStack item) { leggings = item; }
	public void setBoots(ItemStack item) { boots = item; }
}
