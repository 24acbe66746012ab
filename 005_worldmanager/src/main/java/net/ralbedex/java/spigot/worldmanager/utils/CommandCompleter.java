/*
 * Supplies tab-completion suggestions for the plugin's world commands, choosing a candidate set by
 * command name and by how many arguments have been typed. Each branch builds candidates (loaded
 * world names, fixed world types, true/false, or world folders not yet loaded) and keeps those
 * that start with the current argument, ignoring case. An empty list turns suggestions off, while
 * the final null for other commands hands completion back to the server.
 */
package net.ralbedex.java.spigot.worldmanager.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CommandCompleter implements TabCompleter {

	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// With one argument, loaded world names are offered by case-insensitive prefix; for
		// example "wo" matches both "World" and "world_nether".
		if (cmd.getName().equals("worldteleport")) {
			if (args.length == 1) {
				List<World> list = Bukkit.getWorlds();
				List<String> arg = new ArrayList<String>();
			
				for (World w : list) {
					if (w.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
						arg.add(w.getName());
					}
				} return arg;
			}
			// Past two arguments nothing is offered; with exactly two, or none, control falls
			// through every later check to the final null.
			if (args.length > 2)
				return new ArrayList<String>();
		}
		if (cmd.getName().equals("worldlist")) {
			if (args.length >= 1) {
				List<World> list = Bukkit.getWorlds();
				List<String> arg = new ArrayList<String>();
				for (World w : list) {
					// The last argument is matched, so each further argument also gets world-name
					// suggestions.
					if (w.getName().toLowerCase().startsWith(args[args.length-1].toLowerCase())) {
						arg.add(w.getName());
					}
				} return arg;
			} return new ArrayList<String>();
		}
		if (cmd.getName().equals("worldcreate")) {
			if (args.length == 2) {
				// The second argument is a world type and the third a true/false flag; the first,
				// the new world's name, gets no suggestions.
				List<String> list = Arrays.asList("normal", "nether", "end", "flat");
				List<String> arg = new ArrayList<String>();
				for (String l : list) {
					if (l.toLowerCase().startsWith(args[1].toLowerCase())) {
						arg.add(l);
					}
				} return arg;
			} else if (args.length == 3) {
				List<String> list = Arrays.asList("true", "false");
				List<String> arg = new ArrayList<String>();
				for (String l : list) {
					if (l.toLowerCase().startsWith(args[2].toLowerCase())) {
						arg.add(l);
					}
				} return arg;
			}
			else {
				return new ArrayList<String>();
			}
		}
		if (cmd.getName().equals("worldimport")) {
			List<String> list = new ArrayList<String>();
			List<String> arg = new ArrayList<String>();
			if (args.length == 1) {
				// folders in the server directory that contain a world but are not loaded
				File files = new File("./");
				for (File f : files.listFiles()) {
					// Candidates are directories in the working directory that hold a level.dat
					// and whose name is not a loaded world; the relative path resolves against the
					// same directory as "./".
					if (f.isDirectory() && (new File(f.getName()+"/level.dat").exists()) && (Bukkit.getWorld(f.getName())==null)) {
						list.add(f.getName());
					}
				}
				for (String l : list) {
					if (l.toLowerCase().startsWith(args[0].toLowerCase())) {
						arg.add(l);
					}
				} return arg; 
			}
			else {
				return new ArrayList<String>();
			}
		}
		if (cmd.getName().equals("worldunload")) {
			if (args.length == 1) {
				List<World> list = Bukkit.getWorlds();
				List<String> arg = new ArrayList<String>();
				for (World w : list) {
					if (w.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
						arg.add(w.getName());
					}
				} return arg;
			} else if (args.length == 2) {
				// The second argument takes a true/false flag.
				List<String> list = Arrays.asList("true", "false");
				List<String> arg = new ArrayList<String>();
				for (String l : list) {
					if (l.toLowerCase().startsWith(args[1].toLowerCase())) {
						arg.add(l);
					}
				} return arg;
			} else {
				return new ArrayList<String>();
			}
		}
		if (cmd.getName().equals("worldrename")) {
			if (args.length == 1) {
				List<World> list = Bukkit.getWorlds();
				List<String> arg = new ArrayList<String>();
				for (World w : list) {
					if (w.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
						arg.add(w.getName());
					}
				} return arg;
			} else {
				return new ArrayList<String>();
			}
		}
		if (cmd.getName().equals("worlddelete")) {
			if (args.length == 1) {
				List<World> list = Bukkit.getWorlds();
				List<String> arg = new ArrayList<String>();
				for (World w : list) {
					if (w.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
						arg.add(w.getName());
					}
				} return arg;
			} else {
				return new ArrayList<String>();
			}
		}
		
		// An empty list turns completion off for this command.
		if (cmd.getName().equals("worldconfirm")) {
			return new ArrayList<String>();
		}
		
		else {
			// Null lets Bukkit fall back to its default completion, which suggests online player
			// names.
			return null;
		}
	}

}
