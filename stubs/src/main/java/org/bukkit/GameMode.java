// Stand-in for org.bukkit.GameMode of the Spigot 1.8.8 API.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
