// Stands in for the Minecraft server: a world is its folder and the level.dat that records how it was made.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class World {

	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	private final YamlConfiguration level;

	/** Reads the folder's level.dat, or makes the folder with one from the creator's settings. */
	World(WorldCreator creator) {
		name = creator.name;
		level = YamlConfiguration.loadConfiguration(new File(name, "level.dat"));
		if (level.getString("environment") == null) {
			level.set("environment", creator.environment.name());
			level.set("type", creator.type.name());
			level.set("structures", creator.structures);
			level.set("seed", creator.seed);
			save();
		}
	}

	void save() {
		try {
			level.save(new File(name, "level.dat"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	public int getHighestBlockYAt(Location location) {
		return 64;
	}
}
