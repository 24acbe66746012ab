/*
 * Collects ingredients into a shapeless recipe and registers it with the server only when
 * addRecipe runs.
 */
package net.ralbedex.java.spigot.simpleapi.recipes;

import java.util.Locale;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;

public class SimpleShapelessRecipe {

	private Plugin pl;
	private ShapelessRecipe recipe;
	
	public SimpleShapelessRecipe(Plugin pl, ItemStack result) {
		this.pl = pl;
		this.recipe = new ShapelessRecipe(new NamespacedKey(pl, result.getType().toString().toLowerCase(Locale.ROOT) + UUID.randomUUID()), result);
	}
	
	/**
	 * Each call appends another ingredient rather than replacing earlier ones.
	 */
	public SimpleShapelessRecipe setIngredient(Material ingredient) {
		this.recipe.addIngredient(ingredient);
		return this;
	}
	
	public SimpleShapelessRecipe setIngredient(Material ingredient, int count) {
		// A count of 3 with stone adds three stone ingredients, which may sit anywhere in the
		// grid.
		this.recipe.addIngredient(count, ingredient);
		return this;
	}
	
	public void addRecipe() {
		this.pl.getServer().addRecipe(this.recipe);
	}
}
