// Stands in for the Minecraft server: a recipe laid out in rows of key characters.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe extends Recipe {

	private String[] rows;
	private final Map<Character, Material> ingredients = new LinkedHashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		super(key, result);
	}

	/**
	 * Unchecked here; the real recipe requires one to three rows of one to three characters.
	 */
	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		if (rows == null || !String.join("", rows).contains(String.valueOf(key))) throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
		ingredients.put(key, ingredient);
		return this;
	}

	@Override
	String ingredients() {
		return Arrays.toString(rows) + " " + ingredients;
	}
}
