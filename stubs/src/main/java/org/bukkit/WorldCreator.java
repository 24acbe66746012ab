// Stands in for the Minecraft server: the settings of a world to load or make.
package org.bukkit;

import java.util.Random;

import org.bukkit.World.Environment;

public class WorldCreator {

	final String name;
	Environment environment = Environment.NORMAL;
	WorldType type = WorldType.NORMAL;
	boolean structures = true;
	long seed = new Random().nextLong();

	/**
	 * A null name is stored here without a check, unlike Bukkit, which throws
	 * IllegalArgumentException.
	 */
	public WorldCreator(String name) {
		this.name = name;
	}

	public World createWorld() {
		return Bukkit.createWorld(this);
	}

	public WorldCreator environment(Environment environment) {
		this.environment = environment;
		return this;
	}

	public WorldCreator type(WorldType type) {
		this.type = type;
		return this;
	}

	public WorldCreator generateStructures(boolean structures) {
		this.structures = structures;
		return this;
	}

	public WorldCreator seed(long seed) {
		this.seed = seed;
		return this;
	}
}
