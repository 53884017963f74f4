// Stand-in for org.bukkit.Sound of the Spigot 1.8.8 API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	ENDERDRAGON_WINGS, LEVEL_UP, SPLASH2
}
