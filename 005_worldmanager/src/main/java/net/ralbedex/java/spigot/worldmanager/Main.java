/*
 * Registers the plugin's eight commands when it is enabled, pairing each with its executor and a
 * new CommandCompleter, and offers a helper that sends raw JSON chat to a player. Five of the
 * commands share one SmallCmd class, which picks its branch by the command's registered name.
 */
package net.ralbedex.java.spigot.worldmanager;

import net.ralbedex.java.spigot.worldmanager.commands.SmallCmd;
import net.ralbedex.java.spigot.worldmanager.commands.WCreateCmd;
import net.ralbedex.java.spigot.worldmanager.commands.WDelCmd;
import net.ralbedex.java.spigot.worldmanager.commands.WTPCmd;
import net.ralbedex.java.spigot.worldmanager.utils.CommandCompleter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// getCommand returns null for a name that plugin.yml does not declare, so every name used
		// here must be declared there or enabling fails with a NullPointerException.
		getCommand("worldteleport").setExecutor(new WTPCmd());
		getCommand("worldteleport").setTabCompleter(new CommandCompleter());
		
		getCommand("worldlist").setExecutor(new SmallCmd());
		getCommand("worldlist").setTabCompleter(new CommandCompleter());
		
		getCommand("worldcreate").setExecutor(new WCreateCmd());
		getCommand("worldcreate").setTabCompleter(new CommandCompleter());
		
		getCommand("worldimport").setExecutor(new SmallCmd());
		getCommand("worldimport").setTabCompleter(new CommandCompleter());
		
		getCommand("worldunload").setExecutor(new SmallCmd());
		getCommand("worldunload").setTabCompleter(new CommandCompleter());
		
		getCommand("worldrename").setExecutor(new SmallCmd());
		getCommand("worldrename").setTabCompleter(new CommandCompleter());
		
		getCommand("worlddelete").setExecutor(new WDelCmd());
		getCommand("worlddelete").setTabCompleter(new CommandCompleter());
		
		getCommand("worldconfirm").setExecutor(new SmallCmd());
		getCommand("worldconfirm").setTabCompleter(new CommandCompleter());
	}
	
	/**
	 * Sends a JSON text component to one player by having the console run tellraw with the
	 * player's name and the message appended as is. The message must already be valid JSON, which
	 * is why callers escape world names with jsonText before building it.
	 */
	public static void rawMessage(Player player, String message) {
		Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + message);
	}
}
