// Stand-in for org.bukkit.inventory.ShapedRecipe of the Spigot 1.8.8 API: rows of key characters and
// the material each key stands for.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, Material> ingredients = new LinkedHashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) { this.result = result; }

	public ItemStack getResult() { return result.clone(); }

	/**
	 * Bukkit throws unless there are one to three rows of one to three keys; this stub takes any
	 * rows.
	 */
	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	public String[] getShape() { return rows.clone(); }

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ShapedRecipe setIngredient(char key, MaterialData ingredient) { return setIngredient(key, ingredient.getItemType()); }

	public Map<Character, Material> getIngredientMap() { return new LinkedHashMap<Character, Material>(ingredients); }
}
