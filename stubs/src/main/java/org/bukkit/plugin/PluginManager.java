// Stands in for the Minecraft server: keeps the event handlers and hands each event to them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;

public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] { listener, method });
		}
	}

	/** From LOWEST to MONITOR; a cancelled event still reaches the later handlers. */
	public <T extends PlayerEvent> T callEvent(T event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Object[] handler : handlers) {
				Method method = (Method) handler[1];
				if (method.getAnnotation(EventHandler.class).priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(handler[0], event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
					}
				}
			}
		}
		return event;
	}
}
