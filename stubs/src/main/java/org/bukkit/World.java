// Stand-in for org.bukkit.World of the Spigot 1.8.8 API: its blocks, its entities (dropped items
// among them) and the Spigot particle call, whose particles the console prints.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Spigot spigot = new Spigot();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "/" + y + "/" + z;
		if(!blocks.containsKey(key)) blocks.put(key, new Block(this, x, y, z));
		return blocks.get(key);
	}

	public List<Block> getBlocks() { return new ArrayList<Block>(blocks.values()); }

	/**
	 * The live list, unlike Bukkit, which returns a copy.
	 */
	public List<Entity> getEntities() { return entities; }

	/** Creates an entity of that type at the location and adds it to the world. */
	public Entity spawnEntity(Location loc, EntityType type) {
		try {
			Entity entity = type.getEntityClass().newInstance();
			entity.teleport(loc.clone());
			entities.add(entity);
			return entity;
		} catch(ReflectiveOperationException ex) {
			throw new IllegalArgumentException("Cannot spawn " + type, ex);
		}
	}

	/** Drops a copy of the stack at the location, where it lies as an item entity. */
	public Item dropItemNaturally(Location loc, ItemStack item) {
		// Lands exactly at the location; Bukkit offsets a natural drop randomly.
		Item drop = new Item(item);
		drop.teleport(loc);
		entities.add(drop);
		return drop;
	}

	public Spigot spigot() { return spigot; }

	public class Spigot {
		public void playEffect(Location loc, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			Bukkit.getServer().say("(particles " + effect + " x" + particleCount + " at " + loc + ", seen within " + radius + " blocks)");
		}
	}
}
