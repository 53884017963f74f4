package de.pribedex.api.effectlibrary;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * Particles shown to the players around a location through the Spigot 1.8 particle call.
 */
public enum ParticleEffect {
	
	FIREWORKS_SPARK(Effect.FIREWORKS_SPARK);
	
	/**
	 * Players within this many blocks of the centre see the particles.
	 */
	public static final int RANGE = 16;
	
	private final Effect effect;
	
	ParticleEffect(Effect effect) {
		this.effect = effect;
	}
	
	/**
	 * Shows amount particles spread by the offsets around center, moving at speed.
	 */
	public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		// The two zeros fill the id and data arguments, and the last argument limits who is sent
		// the particles to RANGE blocks.
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, RANGE);
	}
}
