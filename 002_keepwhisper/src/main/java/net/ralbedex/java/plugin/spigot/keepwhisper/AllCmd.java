/*
 * Handles the command that leaves whisper mode. It deletes the player's stored whisper target from
 * the config, and if words follow, it sends them as ordinary public chat. Non-player senders get
 * the not-a-player error.
 */
package net.ralbedex.java.plugin.spigot.keepwhisper;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AllCmd implements CommandExecutor {

	// The main instance of the main class.
	private Main main;

	public AllCmd(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (sender instanceof Player) // Checks if the sender is a player.
		{
			Player player = (Player) sender;
			// The whole entry is cleared before chatting, so Main.onChat finds no target and lets
			// the message through publicly.
			main.getConfig().set("whispers." + player.getName(), null);
			main.saveConfig();

			if (args.length > 0) {
				StringBuilder message = new StringBuilder();
				for (String arg : args) {
					message.append(arg + " ");
				}
				player.chat(message.toString());
			}
			return true;
		}
		sender.sendMessage(main.getConfig().getString("messages.errors.not-a-player").replace("&", "§"));
		return true;
	}
}
