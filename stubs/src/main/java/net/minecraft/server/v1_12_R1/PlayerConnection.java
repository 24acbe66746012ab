// Stands in for the Minecraft server: a player's connection, which shows the packets it is sent.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutTitle packet) {
		Bukkit.getServer().out.println("[" + player.getName() + " action bar] " + packet.component.text);
	}
}
