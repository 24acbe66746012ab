// Stands in for the Minecraft server: an online player, driven from the console.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Player implements CommandSender {

	private final String name;
	private World world = Bukkit.getWorlds().get(0);

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return Bukkit.getServer().ops.contains(name);
	}

	/**
	 * Here every permission is granted to ops and to no one else, whatever its name; the real
	 * server checks the named permission itself.
	 */
	public boolean hasPermission(String permission) {
		return isOp();
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}

	/** As if the player typed the text: a command when it starts with "/", else a public chat line. */
	public void chat(String message) {
		Server server = Bukkit.getServer();
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = server.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, message));
			if (!event.isCancelled()) server.dispatchCommand(this, event.getMessage().substring(1));
		} else {
			PlayerChatEvent event = server.getPluginManager().callEvent(new PlayerChatEvent(this, message));
			if (!event.isCancelled()) Bukkit.broadcastMessage("<" + name + "> " + event.getMessage());
		}
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().out.println("[" + name + " kicked] " + message);
		quit();
	}

	public void quit() {
		Bukkit.getServer().getPluginManager().callEvent(new PlayerQuitEvent(this));
		Bukkit.getServer().players.remove(name);
		Bukkit.broadcastMessage(name + " left the game");
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Only the world is kept, not the coordinates, and no teleport event is fired; on the real
	 * server a cancelled teleport returns false.
	 */
	public boolean teleport(Location location) {
		world = location.getWorld();
		return true;
	}
}
