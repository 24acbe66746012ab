// Stands in for the Minecraft server: the order in which handlers receive an event, first to last.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
