// Stand-in for org.bukkit.material.MaterialData of the Spigot 1.8.8 API.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final Material type;

	public MaterialData(Material type) { this.type = type; }

	public Material getItemType() { return type; }
}
