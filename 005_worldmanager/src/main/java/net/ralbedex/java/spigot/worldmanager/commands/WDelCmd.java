/*
 * Stages a world deletion: /worlddelete only records the request, and SmallCmd's worldconfirm
 * branch deletes the world.
 */
package net.ralbedex.java.spigot.worldmanager.commands;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WDelCmd implements CommandExecutor {
	
	/**
	 * Maps each sender to an array of the request time in whole seconds, as a Long, and the world
	 * name. A newer request from the same sender replaces the older one, and worldconfirm casts
	 * index 0 to long, so the order of the array matters.
	 */
	public static Map<CommandSender, Object[]> del = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 0) sender.sendMessage("§cUse /"+label+" <world>");
		else if (Bukkit.getWorld(args[0]) == null) sender.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
		else {
			sender.sendMessage("§7World §6" + args[0] + " §7will be deleted\nType §6/worldconfirm §7within §610 §7seconds to complete it");
			del.put(sender, new Object[] {System.currentTimeMillis()/1000, args[0]});
		}
		return true;
	}

}
