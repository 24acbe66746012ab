// Stands in for the Minecraft server: a few of its materials.
package org.bukkit;

public enum Material {
	COAL, DIAMOND, DIAMOND_BLOCK, DIAMOND_SWORD, IRON_INGOT, IRON_ORE, STICK
}
