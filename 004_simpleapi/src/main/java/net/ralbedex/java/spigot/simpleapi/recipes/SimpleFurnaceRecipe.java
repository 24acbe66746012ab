package net.ralbedex.java.spigot.simpleapi.recipes;

import java.util.Locale;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class SimpleFurnaceRecipe {
	
	/**
	 * Registers with the server as soon as it is constructed. The key is the result's material
	 * name in lowercase followed by a random UUID.
	 */
	public SimpleFurnaceRecipe(Plugin pl, ItemStack result, Material source, float experience, int cookingTime) {
		pl.getServer().addRecipe(new FurnaceRecipe(new NamespacedKey(pl, result.getType().toString().toLowerCase(Locale.ROOT) + UUID.randomUUID()), result, source, experience, cookingTime));
	}
}
