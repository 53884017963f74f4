// Stand-in for org.bukkit.entity.HumanEntity of the Spigot 1.8.8 API: the player's inventory, the
// inventory it has open and its game mode.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends LivingEntity {
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private GameMode gameMode = GameMode.SURVIVAL;

	public abstract String getName();

	public PlayerInventory getInventory() { return inventory; }

	/** The item in hand, an AIR stack when the hand is empty. */
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }

	/**
	 * Bukkit returns an InventoryView, and its open view is never null.
	 */
	public void openInventory(Inventory inventory) { openInventory = inventory; }

	/** The inventory opened over the player's own, or null. */
	public Inventory getOpenInventory() { return openInventory; }

	public void closeInventory() { openInventory = null; }

	public GameMode getGameMode() { return gameMode; }

	public void setGameMode(GameMode mode) { gameMode = mode; }
}
