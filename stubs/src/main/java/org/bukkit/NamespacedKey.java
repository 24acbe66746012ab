// Stands in for the Minecraft server: a key named within a plug-in's namespace.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public class NamespacedKey {

	private final String key;

	public NamespacedKey(Plugin plugin, String key) {
		this.key = (plugin.getName() + ":" + key).toLowerCase();
	}

	@Override
	public String toString() {
		return key;
	}
}
