// Stand-in for the Bukkit server API: hands each event to the registered handlers that take its type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Consumer<Object>> handlers = new ArrayList<>();

	/**
	 * The plugin argument is ignored here, and every handler receives each event regardless of
	 * priority.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class)) continue;
			handlers.add(event -> {
				if (!method.getParameterTypes()[0].isInstance(event)) return;
				try {
					method.invoke(listener, event);
				} catch (InvocationTargetException ex) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + ex.getCause());
				} catch (IllegalAccessException ex) {
					throw new IllegalStateException(ex);
				}
			});
		}
	}

	public void callEvent(Object event) {
		handlers.forEach(handler -> handler.accept(event));
	}
}
