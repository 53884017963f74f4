// Stand-in for the HolographicDisplays plug-in: the host enables it under that name, so that the
// Suits plug-in finds it enabled.
package com.gmail.filoghost.holographicdisplays;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class HolographicDisplays extends JavaPlugin {

	public HolographicDisplays(Server server) {
		init(server, new PluginDescriptionFile("HolographicDisplays", "stand-in", HolographicDisplays.class.getName()));
	}
}
