package net.ralbedex.java.spigot.simpleapi.recipes;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class SimpleFurnaceRecipe {
	
	/**
	 * Registers with the server as soon as it is constructed. The key is the result's material
	 * name followed by the current time in milliseconds.
	 */
	public SimpleFurnaceRecipe(Plugin pl, ItemStack result, Material source, float experience, int cookingTime) {
		pl.getServer().addRecipe(new FurnaceRecipe(new NamespacedKey(pl, result.getType().toString() + System.currentTimeMillis()), result, source, experience, cookingTime));
	}
}
