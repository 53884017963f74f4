// Stand-in for org.bukkit.inventory.meta.ItemMeta of the Spigot 1.8.8 API: display name, lore and
// enchantments with levels, equal by content.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	/** Null when no name is set. */
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }

	/** A copy of the lore, or null. */
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<String>(lore); }

	/**
	 * The flag is ignored here; in CraftBukkit, false makes it refuse a level outside the
	 * enchantment's start and max levels.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return !Objects.equals(enchants.put(ench, level), level);
	}

	public boolean removeEnchant(Enchantment ench) { return enchants.remove(ench) != null; }

	public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<Enchantment, Integer>(enchants); }

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = getLore();
		copy.enchants = getEnchants();
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ItemMeta)) return false;
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants);
	}

	@Override
	public int hashCode() { return Objects.hash(displayName, lore, enchants); }

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " lore" + lore) + (enchants.isEmpty() ? "" : " " + enchants);
	}
}
