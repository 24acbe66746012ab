// Stands in for the Minecraft server: what completes a command's words.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
