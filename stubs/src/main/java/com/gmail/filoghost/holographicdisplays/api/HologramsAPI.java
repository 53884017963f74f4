// Stand-in for HolographicDisplays' HologramsAPI: creates and keeps the holograms of each plug-in.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public final class HologramsAPI {
	static final List<Hologram> holograms = new ArrayList<Hologram>();

	private HologramsAPI() {}

	public static Hologram createHologram(Plugin plugin, Location location) {
		Hologram hologram = new Hologram(plugin, location.clone());
		holograms.add(hologram);
		return hologram;
	}

	/** The plug-in's holograms that are not deleted. */
	public static List<Hologram> getHolograms(Plugin plugin) {
		List<Hologram> own = new ArrayList<Hologram>();
		for(Hologram hologram : holograms) {
			if(hologram.getPlugin() == plugin) own.add(hologram);
		}
		return own;
	}
}
