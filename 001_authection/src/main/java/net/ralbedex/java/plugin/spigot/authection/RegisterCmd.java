package net.ralbedex.java.plugin.spigot.authection;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegisterCmd implements CommandExecutor {

	private Main main;

	public RegisterCmd(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {

		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (main.config.getString(p.getName()) == null) {
				if (args.length < 2) {
					p.sendMessage(main.getConfig().getString("messages.register").replace("&", "§"));
				} else {
					if (args[0].equals(args[1])) {
						if (isInt(args[0])) {
							main.config.set(p.getName(), Integer.parseInt(args[0]));
						} else {
							main.config.set(p.getName(), args[0]);
						}
						main.saveYml(main.config, main.yml);
						main.map.put(p, args[0]);
						p.sendMessage(main.getConfig().getString("messages.welcome").replace("&", "§").replace("{NAME}", p.getName()));

					} else {
						p.sendMessage(main.getConfig().getString("messages.not-identicals").replace("&", "§"));
					}
				}
			} else {
				p.sendMessage(main.getConfig().getString("messages.already-registered").replace("&", "§"));
			}
		} else {
			sender.sendMessage(main.getConfig().getString("messages.not-a-player").replace("&", "§"));
		}
		return true;
	}

	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}
