/*
 * Plugin entry point that wires every whisper alias to WhisperCmd and /all to AllCmd, and listens
 * for chat and quit events. A player's current whisper partner lives in the config under
 * whispers.<name>.to. WhisperCmd writes it, and AllCmd or quitting clears it. While that value
 * exists, normal chat from the player is cancelled and delivered only to that partner.
 */
package net.ralbedex.java.plugin.spigot.keepwhisper;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		saveDefaultConfig(); // Generates the default config.

		getCommand("whisper").setExecutor(new WhisperCmd(this)); // Sets the
																	// whisper
																	// executor.
		getCommand("w").setExecutor(new WhisperCmd(this)); // Sets the w
															// executor.
		getCommand("message").setExecutor(new WhisperCmd(this)); // Sets the
																	// message
																	// executor.
		getCommand("msg").setExecutor(new WhisperCmd(this)); // Sets the msg
																// executor.
		getCommand("pm").setExecutor(new WhisperCmd(this)); // Sets the pm
															// executor.
		getCommand("dm").setExecutor(new WhisperCmd(this)); // Sets the dm
															// executor.
		getCommand("all").setExecutor(new AllCmd(this)); // Sets the all
															// executor.

		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(PlayerChatEvent e) {
		if (getConfig().getString("whispers." + e.getPlayer().getName() + ".to") != null) {
			// The event is cancelled before the target lookup, so the message stays off public
			// chat even when the partner is offline.
			e.setCancelled(true);

			Player player = e.getPlayer();
			Player target = Bukkit.getPlayerExact(getConfig().getString("whispers." + player.getName() + ".to"));

			// The stored target is kept when the partner is offline, so later chat keeps failing
			// here until /all or quitting clears it.
			if (target == null) {
				player.sendMessage(getConfig().getString("messages.errors.no-player").replace("&", "§"));
				return;
			}

			String msg;

			// Only permitted players or ops get & turned into colour codes; the templates
			// themselves are always converted.
			if (player.hasPermission("keepwhisper.color") || player.isOp())
				msg = e.getMessage().replace("&", "§");
			else msg = e.getMessage();

			player.sendMessage(getConfig().getString("messages.message-sent").replace("&", "§")
					.replace("{SENDER}", player.getName()).replace("{TARGET}", target.getName())
					.replace("{MESSAGE}", msg));

			target.sendMessage(getConfig().getString("messages.message-recieved").replace("&", "§")
					.replace("{SENDER}", player.getName()).replace("{TARGET}", target.getName())
					.replace("{MESSAGE}", msg));
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if (getConfig().getString("whispers." + e.getPlayer().getName()) != null) {
			// Removing the entry on quit stops a returning player's chat from being silently
			// redirected.
			getConfig().set("whispers." + e.getPlayer().getName(), null);
			saveConfig();
		}
	}
}
