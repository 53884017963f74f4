// Stand-in for org.bukkit.plugin.Plugin of the Spigot 1.8.8 API.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	boolean isEnabled();
}
