// Stand-in for org.bukkit.inventory.InventoryHolder of the Spigot 1.8.8 API.
package org.bukkit.inventory;

public interface InventoryHolder {
}
