// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	/** Each registered handler: its priority, its listener and its method, in registration order. */
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null) handlers.add(new Object[] { h.priority(), listener, m });
		}
	}

	/**
	 * Hands the event to every handler of its type, in priority order, LOWEST first. A cancelled
	 * event still reaches the later ones; a handler that throws is printed and the rest still run.
	 */
	public <T> T callEvent(T event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Object[] h : handlers) {
				Method m = (Method) h[2];
				if (h[0] != priority || !m.getParameterTypes()[0].isInstance(event)) continue;
				try {
					m.invoke(h[1], event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
		return event;
	}
}
