// Stands in for the Minecraft server: a recipe, told by its key, result and ingredients.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public abstract class Recipe {

	private final NamespacedKey key;
	private final ItemStack result;

	Recipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	abstract String ingredients();

	@Override
	public String toString() {
		return key + ": " + result.getType() + " from " + ingredients();
	}
}
