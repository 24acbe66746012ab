/*
 * Handles the login command for a player whose name has an entry in passwords.yml. It checks the
 * first argument against that entry, and on a match adds the player to Main's shared map of
 * logged-in players, which lifts the listener blocks; a wrong password kicks the player.
 */
package net.ralbedex.java.plugin.spigot.authection;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LoginCmd implements CommandExecutor {

	private Main main;

	public LoginCmd(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			if (main.config.getString(p.getName()) != null) {
				if (args.length < 1) {
					p.sendMessage(main.getConfig().getString("messages.login").replace("&", "§"));
				} else {
					// Only args[0] is checked; extra arguments are ignored.
					if (RegisterCmd.matches(args[0], main.config.getString(p.getName()))) {
						main.map.put(p, args[0]);
						p.sendMessage(main.getConfig().getString("messages.welcome-back").replace("&", "§").replace("{NAME}", p.getName()));

					} else {
						p.kickPlayer(main.getConfig().getString("messages.wrong-password").replace("&", "§"));
					}
				}
			} else {
				p.sendMessage(main.getConfig().getString("messages.not-registered").replace("&", "§"));
			}

		} else {
			sender.sendMessage(main.getConfig().getString("messages.not-a-player").replace("&", "§"));
		}
		// Returning true keeps the server from printing the command's usage text.
		return true;
	}
}
