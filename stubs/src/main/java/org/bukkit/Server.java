// Stands in for the Minecraft server: loads the plug-ins, keeps its worlds and players, and reads the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public final PrintStream out;
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Set<String> ops = new HashSet<>();
	public final List<Recipe> recipes = new ArrayList<>();
	public final List<JavaPlugin> plugins = new ArrayList<>();
	final Map<String, World> worlds = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	final ConsoleCommandSender console = new ConsoleCommandSender();

	/** Runs in the working folder: its world folder "world" is loaded first. */
	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
		Bukkit.createWorld(new WorldCreator("world"));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			server.load(jars);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				e.printStackTrace(server.out);
			}
		}
	}

	/** Loads each plug-in (a jar or a classes folder), then enables them all. */
	public void load(File... sources) throws Exception {
		List<JavaPlugin> loaded = new ArrayList<>();
		for (File source : sources) {
			loaded.add(JavaPlugin.load(source));
		}
		for (JavaPlugin plugin : loaded) {
			plugin.onEnable();
			out.println("Enabled " + plugin.getName());
		}
	}

	/** One console line: "NAME> text", "join NAME", "quit NAME", "move NAME", "tab LINE" or a command. */
	public void console(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length == 2 ? words[1] : "";
		int typed = line.indexOf("> ");
		if (typed > 0 && !line.substring(0, typed).contains(" ")) join(line.substring(0, typed)).chat(line.substring(typed + 2));
		else if (words[0].equals("join") && !rest.isEmpty()) join(rest);
		else if (words[0].equals("quit") && players.containsKey(rest)) players.get(rest).quit();
		else if (words[0].equals("move") && players.containsKey(rest)) pluginManager.callEvent(new PlayerMoveEvent(players.get(rest)));
		else if (words[0].equals("tab") && !rest.isEmpty()) out.println(complete(console, rest.replaceFirst("^/", "")));
		else dispatchCommand(console, line);
	}

	private Player join(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new CraftPlayer(name));
			Bukkit.broadcastMessage(name + " joined the game");
		}
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean addRecipe(Recipe recipe) {
		recipes.add(recipe);
		out.println("Added recipe " + recipe);
		return true;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null) return command.execute(sender, words[0], args);
		// Only tellraw to an exact online name is handled here, and the JSON is reduced to its
		// text, so colours given as JSON fields are dropped, unlike the vanilla command.
		if (words[0].equals("tellraw") && args.length > 1 && players.containsKey(args[0])) {
			players.get(args[0]).sendMessage(IChatBaseComponent.ChatSerializer.a(commandLine.split(" ", 3)[2]).text);
		} else if (words[0].equals("op") && args.length == 1) {
			// The name is only added to ops; unlike the vanilla server, nothing is written to
			// ops.json.
			ops.add(args[0]);
			sender.sendMessage("Made " + args[0] + " a server operator");
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return true;
	}

	/** The command's own completions, or else the online players' names that start with the last word. */
	public List<String> complete(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		List<String> completions = command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		if (completions == null) {
			completions = new ArrayList<>();
			for (String name : players.keySet()) {
				if (name.toLowerCase().startsWith(words[words.length - 1].toLowerCase())) completions.add(name);
			}
		}
		return completions;
	}
}
