// Stands in for the Minecraft server: a loaded plug-in.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

	Server getServer();

	String getName();
}
