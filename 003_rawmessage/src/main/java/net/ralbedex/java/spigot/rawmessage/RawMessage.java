/*
 * Plugin entry point plus static helpers that send colour-coded text to everyone or to one player,
 * either as chat or as an action bar. Command executors pass their argument words to the String[]
 * overloads. These turn & into § colour codes, join the words with single spaces and hand the
 * result to the String overloads, which deliver the text and echo it to the server console.
 */
package net.ralbedex.java.spigot.rawmessage;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RawMessage extends JavaPlugin {

    @Override
    public void onEnable() {
        // Each name must be declared in the plugin's command list, because getCommand returns null
        // otherwise and setExecutor would throw.
        this.getCommand("raw").setExecutor(new RawCommand());
        this.getCommand("rawplayer").setExecutor(new RawpCommand());
        this.getCommand("actionbar").setExecutor(new ActionBarCommand());
        this.getCommand("actionbarplayer").setExecutor(new ActionBarpCommand());
    }

    public static void sendRawMessage(String message) {
        Bukkit.broadcastMessage(message.replace("&", "§"));
    }

    public static void sendRawMessage(String[] message) {
        StringBuilder sb = new StringBuilder();
        for(String msg : message) {
            sb.append(msg.replace("&", "§") + " ");
        }
        // The substring drops the trailing space, so ["Hi","&aall"] becomes "Hi §aall"; an empty
        // array leaves nothing to drop, and substring throws.
        RawMessage.sendRawMessage(sb.toString().substring(0, sb.toString().length() - 1));
    }

    /**
     * Sends the text unchanged, since & is converted only in the array overload.
     */
    public static void sendRawMessageToPlayer(Player player, String message) {
        player.sendMessage(message);
        Bukkit.getConsoleSender().sendMessage(message);
    }

    public static void sendRawMessageToPlayer(Player player, String[] message) {
        StringBuilder sb = new StringBuilder();
        for(String msg : message) {
            sb.append(msg.replace("&", "§") + " ");
        }
        RawMessage.sendRawMessageToPlayer(player, sb.toString().substring(0, sb.toString().length() - 1));
    }

    // Escapes backslashes and quotes so the text stays a valid JSON string value
    private static String escapeJson(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void sendActionBarMessage(String message) {
        // Wraps the text as a JSON chat component, escaped first so a quote in the message cannot
        // end the JSON string early; the ACTIONBAR title packet shows it above the hotbar.
        PacketPlayOutTitle packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.ACTIONBAR, IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + escapeJson(message.replace("&", "§")) + "\"}"));
        for (Player p : Bukkit.getOnlinePlayers()) {
            CraftPlayer player = (CraftPlayer) p;
            // The cast and the packet classes come from the v1_12_R1 server internals, which ties
            // this code to that server version.
            player.getHandle().playerConnection.sendPacket(packet);
        }
        Bukkit.getConsoleSender().sendMessage(message.replace("&", "§"));
    }

    public static void sendActionBarMessage(String[] message) {
        StringBuilder sb = new StringBuilder();
        for(String msg : message) {
            sb.append(msg.replace("&", "§") + " ");
        }
        RawMessage.sendActionBarMessage(sb.toString().substring(0, sb.toString().length() - 1));
    }

    public static void sendActionBarMessageToPlayer(Player player, String message) {
        PacketPlayOutTitle packet = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.ACTIONBAR, IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + escapeJson(message.replace("&", "§")) + "\"}"));
        CraftPlayer craftPlayer = (CraftPlayer) player;
        craftPlayer.getHandle().playerConnection.sendPacket(packet);
        Bukkit.getConsoleSender().sendMessage(message.replace("&", "§"));
    }

    public static void sendActionBarMessageToPlayer(Player player, String[] message) {
        StringBuilder sb = new StringBuilder();
        for(String msg : message) {
            sb.append(msg.replace("&", "§") + " ");
        }
        RawMessage.sendActionBarMessageToPlayer(player, sb.toString().substring(0, sb.toString().length() - 1));
    }

}
