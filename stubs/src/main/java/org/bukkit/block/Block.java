// Stand-in for org.bukkit.block.Block of the Spigot 1.8.8 API: one block of a world, with the lines
// a sign block keeps.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private final String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }

	/** The block's state: a Sign for sign blocks, whose lines stay with the block. */
	public BlockState getState() {
		// Lines write through at once; Bukkit states need update().
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(lines) : new BlockState();
	}
}
