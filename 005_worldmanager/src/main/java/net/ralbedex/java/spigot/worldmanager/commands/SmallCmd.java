/*
 * Handles five world commands in one executor and picks the branch by the command's registered
 * name: listing loaded worlds, importing or loading a world folder, unloading, renaming a world
 * folder, and carrying out a deletion that WDelCmd staged. The confirm branch reads WDelCmd's
 * static map, so a deletion needs worlddelete and then worldconfirm from the same sender within
 * ten seconds. Players get clickable tellraw JSON, built with jsonText and sent through
 * Main.rawMessage, and other senders get plain colour-coded text.
 */
package net.ralbedex.java.spigot.worldmanager.commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.ralbedex.java.spigot.worldmanager.Main;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SmallCmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String s;
		if(cmd.getName().equals("worldlist")) {
			List<World> list = Bukkit.getWorlds();
			// With arguments, only worlds whose names start with any argument are kept, ignoring
			// case. The contains check stops a world matched by two prefixes, as with /worldlist w
			// wo, from being listed twice.
			if (args.length >= 1) {
				List<World> l = new ArrayList<>();
				for (World w : list) for (String arg : args) if (w.getName().toLowerCase().startsWith(arg.toLowerCase()) && !l.contains(w)) l.add(w);
				list = l;
			}
			int i = 0, size = list.size();
			if (list.size() == 0) sender.sendMessage("§7No world");
			else if (list.size() == 1) {
				if (sender instanceof Player) {
					String message = "[{\"text\":\"§7World (1): \"},{\"text\":\"§6"+jsonText(list.get(0).getName())+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/wtp "+jsonText(list.get(0).getName())+"\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"Teleport\"}}}]";
					Main.rawMessage((Player) sender, message);
				} else sender.sendMessage("§7World (1): §6"+list.get(0).getName());
			} else {
				if (sender instanceof Player) {
					// The separator after each name is "," with a space, the one after the
					// second-to-last name is " and", and the last name has none. For worlds a, b,
					// c: at i=0 "a, " is added; at i=1 s becomes " and", giving "b and "; at i=2
					// next turns false, so the list ends with "c".
					String message = "[{\"text\":\"§7Worlds ("+size+"): \"}";
					s = ",";
					boolean next = true;
					for (World w : list) {
						if (size == i+2) s = " and";
						if (size == i+1) next = false;
						i++;
						// Each name is its own component whose click runs /wtp with that name,
						// with a "Teleport" hover text.
						message += ",{\"text\":\"§6"+jsonText(w.getName())+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/wtp "+jsonText(w.getName())+"\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"Teleport\"}}}";
						if (next) message += ",{\"text\":\"§7"+s+" \"}";
					}
					message += "]";
					Main.rawMessage((Player) sender, message);
				}
				else {
					String message = "§7Worlds ("+size+"): ";
					s = ",";
					boolean next = true;
					for (World w : list) {
						if (size == i+2) s = " and";
						if (size == i+1) next = false;
						i++;
						message += "§6"+w.getName();
						if (next) message += "§7"+s+" ";
					}
					sender.sendMessage(message);
				}
			}
		} else if (cmd.getName().equals("worldimport")) {
			String[] imp = {"Importing", "importing", "Imported", "imported"};
			// An alias ending in "load" changes only the wording of the messages; the steps are
			// the same.
			if (label.endsWith("load")) imp = new String[] {"Loading", "loading", "Loaded", "loaded"};
			if (args.length == 0) sender.sendMessage("§cUse /"+label+" <name>");
			else if (Bukkit.getWorld(args[0]) == null) {
				// A folder counts as a world only if it has a level.dat, and the path is relative
				// to the server's working directory.
				File world = new File(args[0] + "/level.dat");
				if (world.exists()) {
					File uid = new File(args[0] + "/uid.dat");
					// Removing uid.dat before loading lets the server give the world a new
					// identifier.
					if (uid.exists()) uid.delete();
					sender.sendMessage("§7"+imp[0]+" world §6" + args[0] + "§7...");
					WorldCreator w = new WorldCreator(args[0]);
					w.createWorld();
					// Success is judged by whether the world is loaded afterwards, not by what
					// createWorld returns.
					if (Bukkit.getWorld(args[0]) == null) sender.sendMessage("§cError while "+imp[1]+" world §4" + args[0]);
					else if (sender instanceof Player) Main.rawMessage((Player) sender, "[{\"text\":\"§a"+imp[2]+" world \"},{\"text\":\"§6"+jsonText(args[0])+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/wtp "+jsonText(args[0])+"\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"Teleport\"}}},{\"text\":\"§a!\"}]");
					else sender.sendMessage("§a"+imp[2]+" world §6" + args[0] + "§a!");
				} else sender.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
			} else sender.sendMessage("§cThis world is already "+imp[3]);
		} else if (cmd.getName().equals("worldunload")) {
			if (args.length == 0) sender.sendMessage("§cUse /"+label+" <name> [save]");
			else if (Bukkit.getWorld(args[0]) != null) {
				// Saving defaults to true. A second argument must be exactly "true" or "false";
				// anything else stops before unloading.
				boolean save = true;
				if (args.length >= 2) {
					if (args[1].equals("false")) save = false;
					else if (!args[1].equals("true")) {
						sender.sendMessage("§cUse §4true §cor §4false");
						return true;
					}
				}
				// unloadWorld returns false when the server refuses, for example while players are
				// still in the world.
				if (Bukkit.unloadWorld(args[0], save)) sender.sendMessage("§aUnloaded world §6" + args[0] + "§a!");
				else sender.sendMessage("§cThe world couldn't be unloaded");
			} else sender.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
		} else if (cmd.getName().equals("worldrename")) {
			if (args.length == 0) sender.sendMessage("§cUse /"+label+" <name> <to name>");
			else if (args.length == 1) sender.sendMessage("§cUse /"+label+" "+args[0]+" <to name>");
			else if (Bukkit.getWorld(args[0]) == null || args[0].contains("/")) sender.sendMessage("§cWorld §4" + args[0] + " §cdoesn't exist");
			else if (Bukkit.getWorld(args[1]) != null) sender.sendMessage("§cWorld §4" + args[1] + " §calready exists");
			else {
				File file = new File(args[0]);
				File newfile = new File(args[1]);
				if (newfile.exists()) sender.sendMessage("§cThe file already exists");
				else {
					// Players in the old world are first moved to the spawn of the first loaded
					// world, since the unload below fails while the world has players.
					for (Player p : Bukkit.getOnlinePlayers()) if (p.getWorld().equals(Bukkit.getWorld(args[0]))) {
						World w = Bukkit.getWorlds().get(0);
						p.teleport(w.getSpawnLocation());
					}
					// Short-circuiting fixes the order: the world is saved and unloaded before the
					// folder is renamed, and the rename is skipped if the unload fails or the new
					// name contains a slash.
					if (Bukkit.unloadWorld(args[0], true) && !args[1].contains("/") && file.renameTo(newfile)) {
						if (sender instanceof Player) Main.rawMessage((Player) sender, "[{\"text\":\"§aWorld §2"+jsonText(args[0])+" §ahas been renamed into \"},{\"text\":\"§6"+jsonText(args[1])+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/wtp "+jsonText(args[1])+"\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"Teleport\"}}},{\"text\":\"§a!\"}]");
						else sender.sendMessage("§aWorld §2"+args[0]+" §ahas been renamed into §6"+args[1]+"§a!");
						// The renamed folder is loaded again under its new name.
						WorldCreator w = new WorldCreator(args[1]);
						w.createWorld();
					} else {
						sender.sendMessage("§cThe world couldn't be renamed");
						// On any failure the world is loaded again under its old name, because the
						// unload may already have succeeded.
						WorldCreator w = new WorldCreator(args[0]);
						w.createWorld();
					}
				}
			}
		} else if (cmd.getName().equals("worldconfirm")) {
			// Index 0 holds the staging time in whole seconds. With a stored value of 1000, the
			// request is accepted while the current second is 1010 or less and rejected from 1011
			// on.
			if (!WDelCmd.del.containsKey(sender) || (long) WDelCmd.del.get(sender)[0] < System.currentTimeMillis() / 1000 - 10) sender.sendMessage("§cYou have to select a world");
			else {
				String w = (String) WDelCmd.del.get(sender)[1];
				// Players are moved out first so that the unload below can succeed.
				for (Player p : Bukkit.getOnlinePlayers()) if (p.getWorld().getName().equals(w)) p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
				sender.sendMessage("§7Deleting world §6"+w+"§7...");
				boolean unloaded = Bukkit.unloadWorld(w, true);
				File del = new File(w);
				// The folder is deleted only after a successful unload. An IOException is printed
				// and the check below still runs.
				if (unloaded) try {
					FileUtils.deleteDirectory(del);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The result is judged by whether level.dat is gone, so a failed unload or a
				// partial delete is reported as an error.
				if (new File(w + "/level.dat").exists()) sender.sendMessage("§cThe world couldn't be deleted");
				else sender.sendMessage("§aWorld §2"+w+" §ahas been deleted!");
			}
		}
		return true;
	}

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
