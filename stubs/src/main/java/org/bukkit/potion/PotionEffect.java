// Stand-in for org.bukkit.potion.PotionEffect of the Spigot 1.8.8 API.
package org.bukkit.potion;

/**
 * Null type accepted, unlike Bukkit, which rejects it.
 */
public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }
	public int getAmplifier() { return amplifier; }

	@Override
	public String toString() { return type + " amplifier " + amplifier; }
}
