/*
 * Teleports a player to a loaded world's spawn point, raised to the highest block there. A player
 * may move themselves with one argument or another online player with two, while senders such as
 * the console must name a player. Before teleporting, each path checks that the world exists, that
 * the target is online and that the target is not already in that world.
 */
package net.ralbedex.java.spigot.worldmanager.commands;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WTPCmd implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length == 0) player.sendMessage("§cUse /"+label+" <world> [player]");
			else if (args.length == 1) {
				World world = Bukkit.getWorld(args[0]);
				if (world == null) player.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
				else if (world == player.getWorld()) player.sendMessage("§cYou are already in this world");
				else {
					Location l = world.getSpawnLocation();
					// Y is replaced by the highest block's Y at the spawn's X and Z, so the
					// arrival point sits on top of that column rather than at the stored spawn
					// height.
					l.setY(world.getHighestBlockYAt(l));
					player.teleport(l);
				}
			} else {
				// getPlayerExact matches a complete name, not a prefix, so a partial name reports
				// the player as not online.
				Player target = Bukkit.getPlayerExact(args[1]);
				World world = Bukkit.getWorld(args[0]);
				if (world == null) player.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
				else if (target == null) player.sendMessage("§cPlayer §4" + args[1] + " §cisn't online");
				else if (world == target.getWorld()) player.sendMessage("§4"+target.getName()+" §cis already in this world");
				else {
					Location l = world.getSpawnLocation();
					l.setY(world.getHighestBlockYAt(l));
					target.teleport(l);
				}
			}
		} else {
			if (args.length == 0) sender.sendMessage("§cUse /"+label+" <world> <player>");
			else if (args.length == 1) {
				World world = Bukkit.getWorld(args[0]);
				if (world == null) sender.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
				else sender.sendMessage("§cUse /"+label+" "+args[0]+" <player>");
			} else {
				// The console uses the same checks and teleport as a player's two-argument path.
				Player target = Bukkit.getPlayerExact(args[1]);
				World world = Bukkit.getWorld(args[0]);
				if (world == null) sender.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
				else if (target == null) sender.sendMessage("§cPlayer §4" + args[1] + " §cisn't online");
				else if (world == target.getWorld()) sender.sendMessage("§4"+target.getName()+" §cis already in this world");
				else {
					Location l = world.getSpawnLocation();
					l.setY(world.getHighestBlockYAt(l));
					target.teleport(l);
				}
			}
		}
		// The method returns true on every path, so Bukkit never shows the plugin.yml usage line;
		// problems are reported by the messages above.
		return true;
	}

}
