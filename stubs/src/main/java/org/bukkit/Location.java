// Stands in for the Minecraft server: a place in a world.
package org.bukkit;

public class Location {

	private final World world;
	private double y;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.y = y;
	}

	public World getWorld() {
		return world;
	}

	public void setY(double y) {
		this.y = y;
	}
}
