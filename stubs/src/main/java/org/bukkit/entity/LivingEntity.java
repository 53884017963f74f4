// Stand-in for org.bukkit.entity.LivingEntity of the Spigot 1.8.8 API: potion effects, equipment and
// the player who killed it.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class LivingEntity extends Entity {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final EntityEquipment equipment = new EntityEquipment();
	private Player killer;
	private int noDamageTicks;

	/** Adds the effect, replacing one of the same type. */
	public boolean addPotionEffect(PotionEffect effect) {
		// Replaces an existing effect; Bukkit keeps it and returns false unless forced.
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

	public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

	public EntityEquipment getEquipment() { return equipment; }

	/** The player who killed it, or null. */
	public Player getKiller() { return killer; }

	public void setKiller(Player killer) { this.killer = killer; }

	public int getNoDamageTicks() { return noDamageTicks; }

	public void setNoDamageTicks(int ticks) { noDamageTicks = ticks; }
}
