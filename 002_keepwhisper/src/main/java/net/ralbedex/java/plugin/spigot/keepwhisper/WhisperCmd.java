/*
 * Sends a one-off private message and remembers the recipient. The first argument names an online
 * player, and the rest form the message, which fills the sent and received templates. On success
 * the target name is saved, so Main.onChat redirects later chat to it.
 */
package net.ralbedex.java.plugin.spigot.keepwhisper;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WhisperCmd implements CommandExecutor {

	// The main instance of the main class.
	private Main main;

	public WhisperCmd(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (sender instanceof Player) // Checks if the sender is a player.
		{
			Player player = (Player) sender;
			if (args.length >= 2) {
				StringBuilder message = new StringBuilder();
				int pos = 0;
				for (String arg : args) {
					// pos only skips args[0], the target name; e.g. /msg Alex hi &a! gives "hi §a!
					// " with colour permission.
					if (pos < 1) pos += 1;
					else if (player.hasPermission("keepwhisper.color") || player.isOp()) {
						message.append((arg.replace("&", "§") + " "));
					} else message.append(arg + " ");
				}

				String target = args[0];
				// Exact, online-only name match; a wrong or offline name falls to the no-player
				// error and leaves the stored target unchanged.
				Player targetPlayer = Bukkit.getPlayerExact(target);

				if (targetPlayer != null) {
					player.sendMessage(
							main.getConfig().getString("messages.message-sent").replace("&", "§")
									.replace("{SENDER}", player.getName()).replace("{TARGET}", targetPlayer.getName())
									.replace("{MESSAGE}", message.toString()));

					targetPlayer.sendMessage(
							main.getConfig().getString("messages.message-recieved").replace("&", "§")
									.replace("{SENDER}", player.getName()).replace("{TARGET}", targetPlayer.getName())
									.replace("{MESSAGE}", message.toString()));

					// Written only after both messages are sent, replacing any earlier partner.
					main.getConfig().set("whispers." + player.getName() + ".to", targetPlayer.getName());
					main.saveConfig();
				}
				else player.sendMessage(main.getConfig().getString("messages.errors.no-player").replace("&", "§"));
			}
			else player.sendMessage(main.getConfig().getString("messages.errors.missing-args").replace("&", "§")
					.replace("{CMD}", "/" + cmd.getName()));
		} else sender.sendMessage(main.getConfig().getString("messages.errors.not-a-player").replace("&", "§"));
		return true;
	}
}
