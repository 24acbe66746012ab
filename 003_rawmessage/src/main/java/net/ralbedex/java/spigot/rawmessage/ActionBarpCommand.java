/*
 * Handles the per-player action bar command: the first argument names the target players, and the
 * remaining words are passed to RawMessage, which joins them and shows them above each named
 * player's hotbar.
 */
package net.ralbedex.java.spigot.rawmessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ActionBarpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length > 1) {
            String[] arg = new String[args.length - 1];
            for(int i = 1; i < args.length; i++) {
                arg[i - 1] = args[i];
            }
            // Names may be split by commas or semicolons, so "a,b;c" targets a, b and c;
            // getPlayerExact silently skips offline or misspelled names.
            for(String p : args[0].split(",")) {
                for(String pl : p.split(";")) {
                    Player player = Bukkit.getPlayerExact(pl);
                    if(player != null) {
                        RawMessage.sendActionBarMessageToPlayer(player, arg);
                    }
                }
            }
        }else {
            sender.sendMessage("§4Use /" + label + " <player|player1,player2,...> <message>");
        }
        return true;
    }

}
