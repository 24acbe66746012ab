/*
 * Plugin entry point: registers both commands and itself as a listener, and owns the two stores
 * they share, passwords.yml keyed by player name and the in-memory map of logged-in players. Until
 * a player is in that map, their moves, chat and any command other than login or register are
 * cancelled with a prompt. Quitting removes the player again, so each session needs a fresh login.
 */
package net.ralbedex.java.plugin.spigot.authection;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * A key present marks the player as logged in for this session; the value is the password
	 * given at login or registration.
	 */
	public HashMap<Player, String> map = new HashMap<>();

	File yml = new File(getDataFolder() + "/passwords.yml");
	/**
	 * Loaded when the plugin object is built, before onEnable runs; a missing file yields an empty
	 * configuration.
	 */
	FileConfiguration config = YamlConfiguration.loadConfiguration(yml);

	@Override
	public void onEnable() {
		this.getCommand("login").setExecutor(new LoginCmd(this));
		this.getCommand("register").setExecutor(new RegisterCmd(this));
		getServer().getPluginManager().registerEvents(this, this);
		saveDefaultConfig();
		// Writes passwords.yml out so the file exists before anyone registers.
		saveYml(config, yml);
		// Players already online, as after a reload, must log in again.
		for (Player p : Bukkit.getOnlinePlayers()) {
			disconnect(p);
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player pl = e.getPlayer();

		if (!map.containsKey(pl)) {
			e.setCancelled(true);
			if (config.getString(e.getPlayer().getName()) != null) {
				pl.sendMessage(getConfig().getString("messages.login").replace("&", "§"));
			} else {
				pl.sendMessage(getConfig().getString("messages.register").replace("&", "§"));
			}
		}
	}

	@EventHandler
	public void onChat(PlayerChatEvent e) {
		Player pl = e.getPlayer();

		if (!map.containsKey(pl)) {
			e.setCancelled(true);
			if (config.getString(e.getPlayer().getName()) != null) {
				pl.sendMessage(getConfig().getString("messages.login").replace("&", "§"));
			} else {
				pl.sendMessage(getConfig().getString("messages.register").replace("&", "§"));
			}
		}
	}

	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent e) {
		Player pl = e.getPlayer();

		// Only the typed prefix is checked, case as given, so these two commands stay reachable
		// before login.
		if (!map.containsKey(pl) && !e.getMessage().startsWith("/login") && !e.getMessage().startsWith("/register")) {
			e.setCancelled(true);
			if (config.getString(e.getPlayer().getName()) != null) {
				pl.sendMessage(getConfig().getString("messages.login").replace("&", "§"));
			} else {
				pl.sendMessage(getConfig().getString("messages.register").replace("&", "§"));
			}
		}

	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		disconnect(e.getPlayer());
	}

	public void saveYml(FileConfiguration ymlConfig, File ymlFile) {
		try {
			ymlConfig.save(ymlFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void disconnect(Player p) {
		map.remove(p);
	}

}
