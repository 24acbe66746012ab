// Stands in for the Minecraft server: a recipe that a furnace cooks.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class FurnaceRecipe extends Recipe {

	private final String ingredients;

	public FurnaceRecipe(NamespacedKey key, ItemStack result, Material source, float experience, int cookingTime) {
		super(key, result);
		ingredients = source + " (" + experience + " xp, " + cookingTime + " ticks)";
	}

	@Override
	String ingredients() {
		return ingredients;
	}
}
