// Stand-in for org.bukkit.Material of the Spigot 1.8.8 API: the materials the plug-in and the
// stand-in console use, each with its stack size (armor and swords 1, the rest 64).
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, OBSIDIAN, TNT, CACTUS, WORKBENCH, THIN_GLASS, STAINED_GLASS_PANE, SIGN_POST,
	WALL_SIGN, TRIPWIRE_HOOK, EMERALD_BLOCK, DIAMOND, EMERALD, QUARTZ, NETHER_STAR, GHAST_TEAR,
	GLOWSTONE_DUST, SUGAR, SPIDER_EYE, INK_SACK, BONE, BOOK, FEATHER, LEATHER, EMPTY_MAP, STRING,
	ROTTEN_FLESH, BLAZE_ROD, SULPHUR, ARROW,
	WOOD_SWORD(1), IRON_SWORD(1), DIAMOND_SWORD(1),
	IRON_HELMET(1), IRON_CHESTPLATE(1), IRON_LEGGINGS(1), IRON_BOOTS(1),
	DIAMOND_HELMET(1), DIAMOND_CHESTPLATE(1), DIAMOND_LEGGINGS(1), DIAMOND_BOOTS(1);

	private final int maxStackSize;

	Material() { this(64); }

	Material(int maxStackSize) { this.maxStackSize = maxStackSize; }

	public int getMaxStackSize() { return maxStackSize; }
}
