// Stand-in for org.bukkit.entity.Player of the Spigot 1.8.8 API: an online player with an offline-mode
// UUID, granted permissions, flight state and velocity. Its messages and sounds go to the server's
// transcript as "[NAME] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private boolean sneaking, allowFlight, flying;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, Location location) {
		this.name = name;
		teleport(location);
	}

	public String getName() { return name; }

	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

	public void sendMessage(String message) { Bukkit.getServer().say("[" + name + "] " + message); }

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().say("[" + name + "] (sound " + sound + ")");
	}

	/** A player has a permission only when it was granted. */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void grant(String permission) { permissions.add(permission); }

	public void updateInventory() {}

	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneak) { sneaking = sneak; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean flight) { allowFlight = flight; }
	public boolean isFlying() { return flying; }
	/**
	 * Sets flying even when flight is not allowed; Bukkit throws IllegalArgumentException then.
	 */
	public void setFlying(boolean value) { flying = value; }
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
