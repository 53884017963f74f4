// Stand-in for org.bukkit.enchantments.Enchantment of the Spigot 1.8.8 API: the enchantments the
// plug-in puts on its items.
package org.bukkit.enchantments;

public final class Enchantment {
	public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL");
	public static final Enchantment OXYGEN = new Enchantment("OXYGEN");
	public static final Enchantment THORNS = new Enchantment("THORNS");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS");
	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");
	public static final Enchantment LUCK = new Enchantment("LUCK");
	public static final Enchantment LURE = new Enchantment("LURE");

	private final String name;

	private Enchantment(String name) { this.name = name; }

	public String getName() { return name; }

	/**
	 * Gives only the bare name here, whereas Bukkit's Enchantment shows the id and the name in
	 * brackets.
	 */
	@Override
	public String toString() { return name; }
}
