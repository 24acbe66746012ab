// Stands in for the Minecraft server: the packet of a title or action bar.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle {

	public enum EnumTitleAction {
		ACTIONBAR
	}

	final IChatBaseComponent component;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
		this.component = component;
	}
}
