// Stand-in for org.bukkit.Effect of the Spigot 1.8.8 API: the particles World.spigot() can show.
package org.bukkit;

public enum Effect {
	FIREWORKS_SPARK
}
