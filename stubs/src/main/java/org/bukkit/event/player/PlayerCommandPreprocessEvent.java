// Stands in for the Minecraft server: a command a player typed, with its slash.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}
}
