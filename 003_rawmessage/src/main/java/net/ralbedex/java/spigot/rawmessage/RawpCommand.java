/*
 * Sends a chat message only to the chosen players: the first argument lists names split on commas
 * or semicolons, the remaining words are joined into the message, and offline names are skipped.
 */
package net.ralbedex.java.spigot.rawmessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RawpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length > 1) {
            String[] arg = new String[args.length - 1];
            for(int i = 1; i < args.length; i++) {
                arg[i - 1] = args[i];
            }
            for(String p : args[0].split(",")) {
                for(String pl : p.split(";")) {
                    Player player = Bukkit.getPlayerExact(pl);
                    if(player != null) {
                        RawMessage.sendRawMessageToPlayer(player, arg);
                    }
                }
            }
        }else {
            // With fewer than two arguments there is no message, so the usage hint is shown in
            // dark red; returning true afterwards keeps Bukkit from printing its own usage text.
            sender.sendMessage("§4Use /" + label + " <player|player1,player2,...> <message>");
        }
        return true;
    }

}
