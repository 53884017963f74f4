// Stand-in for HolographicDisplays' Hologram: text and item lines floating at a location.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;

public class Hologram {
	private final Plugin plugin;
	private final Location location;
	private final List<Object> lines = new ArrayList<Object>();

	Hologram(Plugin plugin, Location location) {
		this.plugin = plugin;
		this.location = location;
	}

	public Plugin getPlugin() { return plugin; }

	public Location getLocation() { return location.clone(); }

	/** The lines in order: a String for a text line, an ItemLine for an item line. */
	public List<Object> getLines() { return lines; }

	public void appendTextLine(String text) { lines.add(text); }

	public ItemLine appendItemLine(ItemStack item) {
		ItemLine line = new ItemLine(item);
		lines.add(line);
		return line;
	}

	public void delete() { HologramsAPI.holograms.remove(this); }
}
