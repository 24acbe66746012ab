/*
 * Wraps online Bukkit players in SimplePlayer objects through static lookups. The name, sender and
 * online-list lookups all funnel into getPlayer(Player), which builds a new wrapper on every call,
 * so two calls never return the same object. The name and sender lookups return null when no
 * wrapper can be made. clazz returns the plugin instance that Bukkit loaded.
 */
package net.ralbedex.java.spigot.simpleapi;

import java.util.ArrayList;
import java.util.List;

import net.ralbedex.java.spigot.simpleapi.entity.SimplePlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleAPI extends JavaPlugin {

	@Override
	public void onEnable() {
		
	}
	
	public static SimplePlayer getPlayer(Player player) {
		return new SimplePlayer(player);
	}
	
	public static SimplePlayer getPlayer(String player) {
		// Only a player whose name matches in full and is online is found; otherwise this method
		// returns null.
		Player p = Bukkit.getPlayerExact(player);
		if(p != null) {
			return getPlayer(p);
		} else {
			return null;
		}
	}
	
	public static SimplePlayer getPlayer(CommandSender player) {
		if(player instanceof Player) {
			return getPlayer((Player) player);
		} else {
			return null;
		}
	}
	
	public static List<SimplePlayer> getOnlinePlayers(){
		List<SimplePlayer> players = new ArrayList<>();
		for(Player player : Bukkit.getOnlinePlayers()) {
			players.add(getPlayer(player));
		}
		return players;
	}

	public static SimpleAPI clazz() {
		return SimpleAPI.getPlugin(SimpleAPI.class);
	}
}
