// Stands in for the Minecraft server: the static doorway to the running Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	/** A copy, so a player may quit while the caller walks through it. */
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players.values());
	}

	/**
	 * Names match case-sensitively in this stub, unlike Bukkit, whose getPlayerExact ignores case.
	 */
	public static Player getPlayerExact(String name) {
		return server.players.get(name);
	}

	public static int broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		server.console.sendMessage(message);
		return server.players.size();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(server.worlds.values());
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static World createWorld(WorldCreator creator) {
		return server.worlds.computeIfAbsent(creator.name, name -> new World(creator));
	}

	/**
	 * No WorldUnloadEvent is fired in this stub, unlike Bukkit.
	 */
	public static boolean unloadWorld(String name, boolean save) {
		World world = server.worlds.get(name);
		if (world == null || world == getWorlds().get(0) || server.players.values().stream().anyMatch(p -> p.getWorld() == world)) return false;
		server.worlds.remove(name);
		if (save) world.save();
		return true;
	}
}
