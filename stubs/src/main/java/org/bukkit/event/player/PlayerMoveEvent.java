// Stands in for the Minecraft server: a player's move.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

	public PlayerMoveEvent(Player player) {
		super(player, null);
	}
}
