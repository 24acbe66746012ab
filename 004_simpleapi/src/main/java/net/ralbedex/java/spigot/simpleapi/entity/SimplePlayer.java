/*
 * Wraps a Bukkit Player, set once in the constructor and returned unchanged by getPlayer.
 */
package net.ralbedex.java.spigot.simpleapi.entity;

import org.bukkit.entity.Player;

public class SimplePlayer {

	private Player player;

	public SimplePlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
