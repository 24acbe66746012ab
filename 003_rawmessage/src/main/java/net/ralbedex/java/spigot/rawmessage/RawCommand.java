/*
 * Handles the raw command: when given words, it hands all of them to RawMessage.sendRawMessage;
 * otherwise it shows the usage, built with the label typed.
 */
package net.ralbedex.java.spigot.rawmessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RawCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Needs at least one word, as sendRawMessage(String[]) does.
        if(args.length > 0) {
            RawMessage.sendRawMessage(args);
        }else {
            sender.sendMessage("§4Use /" + label + " <message>");
        }
        // Returning true, even on misuse, stops Bukkit from also sending the usage from
        // plugin.yml.
        return true;
    }

}
