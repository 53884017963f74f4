// Stand-in for org.bukkit.entity.Entity of the Spigot 1.8.8 API: position and custom name.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
	private Location location;
	private String customName;
	private boolean customNameVisible;

	/** A copy of where the entity is. */
	public Location getLocation() { return location.clone(); }

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public World getWorld() { return location.getWorld(); }

	public String getCustomName() { return customName; }

	public void setCustomName(String name) { customName = name; }

	public boolean isCustomNameVisible() { return customNameVisible; }

	public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
}
