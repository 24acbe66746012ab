// Stands in for the Minecraft server: the class of every player, with its connection.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name) {
		super(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
