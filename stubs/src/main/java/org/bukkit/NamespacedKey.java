// Stands in for the Minecraft server: a key named within a plug-in's namespace, of lowercase letters, digits and / . _ -
package org.bukkit;

import org.bukkit.plugin.Plugin;

public class NamespacedKey {

	private final String key;

	public NamespacedKey(Plugin plugin, String key) {
		if (!key.matches("[a-z0-9/._-]+")) throw new IllegalArgumentException("Invalid key: " + key);
		this.key = plugin.getName().toLowerCase() + ":" + key;
	}

	@Override
	public String toString() {
		return key;
	}
}
