// Stand-in for org.bukkit.inventory.Inventory of the Spigot 1.8.8 API: titled slots with the Bukkit
// rules for adding, removing and looking for items. Slots hold copies of what is put in them.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public String getName() { return title; }
	public int getSize() { return slots.length; }
	public ItemStack getItem(int index) { return slots[index]; }
	public void setItem(int index, ItemStack item) { slots[index] = item == null ? null : item.clone(); }
	public ItemStack[] getContents() { return slots.clone(); }

	/** Fills similar stacks up to the stack size, then empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount(), max = items[i].getMaxStackSize();
			for(ItemStack slot : slots) {
				if(amount > 0 && items[i].isSimilar(slot) && slot.getAmount() < max) {
					int moved = Math.min(amount, max - slot.getAmount());
					slot.setAmount(slot.getAmount() + moved);
					amount -= moved;
				}
			}
			for(int s = 0; s < slots.length && amount > 0; s++) {
				if(slots[s] == null) {
					slots[s] = items[i].clone();
					slots[s].setAmount(Math.min(amount, max));
					amount -= slots[s].getAmount();
				}
			}
			if(amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** Takes each item's amount from similar stacks; returns what could not be taken. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for(int s = 0; s < slots.length && amount > 0; s++) {
				if(items[i].isSimilar(slots[s])) {
					int taken = Math.min(amount, slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() - taken);
					if(slots[s].getAmount() == 0) slots[s] = null;
					amount -= taken;
				}
			}
			if(amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** Empties every slot equal to the item, amount included. */
	public void remove(ItemStack item) {
		for(int s = 0; s < slots.length; s++) {
			if(item.equals(slots[s])) slots[s] = null;
		}
	}

	/** Some slot equals the item, amount included. */
	public boolean contains(ItemStack item) { return contains(item, 1); }

	/** True when amount < 1, else at least that many slots equal the item. */
	public boolean contains(ItemStack item, int amount) {
		for(ItemStack slot : slots) {
			if(item.equals(slot)) amount--;
		}
		return amount < 1;
	}

	/** The amounts of that material add up to at least amount. */
	public boolean contains(Material material, int amount) {
		for(ItemStack slot : slots) {
			if(slot != null && slot.getType() == material) amount -= slot.getAmount();
		}
		return amount < 1;
	}

	/** The amounts of stacks similar to the item add up to at least amount. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		for(ItemStack slot : slots) {
			if(item.isSimilar(slot)) amount -= slot.getAmount();
		}
		return amount < 1;
	}
}
