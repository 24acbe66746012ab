/*
 * Builds a shaped crafting recipe step by step and registers it with the server only when
 * addRecipe is called. The setters return this so calls can be chained.
 */
package net.ralbedex.java.spigot.simpleapi.recipes;

import java.util.Locale;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;

public class SimpleShapedRecipe {

	private Plugin pl;
	private ShapedRecipe recipe;
	
	public SimpleShapedRecipe(Plugin pl, ItemStack result) {
		this.pl = pl;
		// The key is the lowercase result material followed by a random UUID, so two recipes for
		// the same item still get distinct keys.
		this.recipe = new ShapedRecipe(new NamespacedKey(pl, result.getType().toString().toLowerCase(Locale.ROOT) + UUID.randomUUID()), result);
	}
	
	public SimpleShapedRecipe(Plugin pl, ItemStack result, String... craftLine) {
		this.pl = pl;
		this.recipe = new ShapedRecipe(new NamespacedKey(pl, result.getType().toString().toLowerCase(Locale.ROOT) + UUID.randomUUID()), result);
		this.recipe.shape(craftLine);
	}
	
	public SimpleShapedRecipe setRecipe(String... craftLine) {
		this.recipe.shape(craftLine);
		return this;
	}
	
	/**
	 * Set the shape first, because ShapedRecipe checks that the key character appears in it.
	 */
	public SimpleShapedRecipe setIngredient(char key, Material ingredient) {
		this.recipe.setIngredient(key, ingredient);
		return this;
	}
	
	public void addRecipe() {
		this.pl.getServer().addRecipe(this.recipe);
	}
}
