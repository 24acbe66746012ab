/*
 * Creates and loads a new world from /worldcreate arguments: a name, then an optional kind, an
 * optional structures flag and an optional seed. The name is refused if a loaded world or a
 * level.dat already uses it, or if a file or a non-empty folder has that name; an empty folder is
 * accepted. The settings are collected in a WorldCreator and passed to Bukkit.createWorld, and a
 * player then gets a clickable confirmation.
 */
package net.ralbedex.java.spigot.worldmanager.commands;

import java.io.File;

import net.ralbedex.java.spigot.worldmanager.Main;

import org.bukkit.Bukkit;
import org.bukkit.World.Environment;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WCreateCmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 0) sender.sendMessage("§cUse /"+label+" <name> [type] [structures] [seed]");
		else if (Bukkit.getWorld(args[0]) != null || new File(args[0] + "/level.dat").exists()) sender.sendMessage("§cThis world already exists");
		else if (new File(args[0]).exists() && (!new File(args[0]).isDirectory() || new File(args[0]).listFiles().length != 0)) sender.sendMessage("§cA file with this name already exists");
		else {
			Environment e = Environment.NORMAL;
			WorldCreator w = new WorldCreator(args[0]);
			// "flat" means a normal environment with the FLAT world type. An unknown kind stops
			// the command before anything is created.
			if (args.length >= 2) {
				if (args[1].equals("normal")) e = Environment.NORMAL;
				else if (args[1].equals("nether")) e = Environment.NETHER;
				else if (args[1].equals("end") || args[1].equals("the_end")) e = Environment.THE_END;
				else if (args[1].equals("flat")) {
					e = Environment.NORMAL;
					w.type(WorldType.FLAT);
				} else {
					sender.sendMessage("§cUse §4normal§c, §4nether§c, §4end §cor §4flat");
					return true;
				}
			}
			// The structures flag accepts only "true" or "false"; anything else stops the command.
			if (args.length >= 3) {
				if (args[2].equals("true")) w.generateStructures(true);
				else if (args[2].equals("false")) w.generateStructures(false);
				else {
					sender.sendMessage("§cUse §4true §cor §4false");
					return true;
				}
			}
			// A numeric seed is used as given. Other text is hashed with String.hashCode, so the
			// same word always gives the same seed.
			if (args.length >= 4) {
				try {
					w.seed(Long.parseLong(args[3]));
				} catch (NumberFormatException ex) {
					w.seed(args[3].hashCode());
				}
			}
			// The environment is set last, after the kind argument has chosen its value.
			w.environment(e);
			sender.sendMessage("§7Creating world §6" + args[0] + "§7...");
			Bukkit.createWorld(w);
			if (sender instanceof Player) Main.rawMessage((Player) sender, "[{\"text\":\"§aCreated world \"},{\"text\":\"§6"+jsonText(args[0])+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/wtp "+jsonText(args[0])+"\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"Teleport\"}}},{\"text\":\"§a!\"}]");
			else sender.sendMessage("§aCreated world §6" + args[0] + "§a!");
		}
		return true;
	}

	/**
	 * Escapes text the same way as SmallCmd.jsonText, as a private copy for this class.
	 */
	private static String jsonText(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		return b.toString();
	}

}
