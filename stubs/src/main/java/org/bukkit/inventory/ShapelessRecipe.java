// Stands in for the Minecraft server: a recipe of ingredients in any place.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe extends Recipe {

	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(NamespacedKey key, ItemStack result) {
		super(key, result);
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		return addIngredient(1, ingredient);
	}

	/**
	 * No limit here; the real recipe refuses more than nine ingredients.
	 */
	public ShapelessRecipe addIngredient(int count, Material ingredient) {
		for (int i = 0; i < count; i++) {
			ingredients.add(ingredient);
		}
		return this;
	}

	@Override
	String ingredients() {
		return ingredients.toString();
	}
}
