// Stands in for the Minecraft server: the kinds of world terrain.
package org.bukkit;

public enum WorldType {
	NORMAL, FLAT
}
