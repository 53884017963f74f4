// Stand-in for org.bukkit.potion.PotionEffectType of the Spigot 1.8.8 API: the effects the plug-in gives.
package org.bukkit.potion;

public final class PotionEffectType {
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
	public static final PotionEffectType JUMP = new PotionEffectType("JUMP");
	public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
	public static final PotionEffectType WATER_BREATHING = new PotionEffectType("WATER_BREATHING");
	public static final PotionEffectType NIGHT_VISION = new PotionEffectType("NIGHT_VISION");

	private final String name;

	private PotionEffectType(String name) { this.name = name; }

	public String getName() { return name; }

	/**
	 * Gives only the name, unlike Bukkit, which also shows the id.
	 */
	@Override
	public String toString() { return name; }
}
