// Stand-in for org.bukkit.plugin.PluginManager of the Spigot 1.8.8 API: loads and enables plug-ins,
// registers their @EventHandler methods and calls every handler whose parameter type the event is.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	/** Creates the main class that plugin.yml names and hands it its description. */
	public JavaPlugin loadPlugin(InputStream pluginYml) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(Bukkit.getServer(), description);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		if(!plugins.contains(plugin)) plugins.add(plugin);
		plugin.setEnabled(true);
	}

	public List<Plugin> getPlugins() { return plugins; }

	/** True only for a plug-in the host has enabled that is still enabled. */
	public boolean isPluginEnabled(String name) {
		for(Plugin plugin : plugins) {
			if(plugin.getName().equals(name) && plugin.isEnabled()) return true;
		}
		return false;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods count here; Bukkit also finds non-public ones and throws when the
		// plug-in is not enabled.
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] {listener, method, plugin});
			}
		}
	}

	/** The handlers registered for the plug-in. */
	public int getHandlerCount(Plugin plugin) {
		int count = 0;
		for(Object[] handler : handlers) {
			if(handler[2] == plugin) count++;
		}
		return count;
	}

	/** Runs the handlers in the order they were registered; a handler's exception is logged. */
	public void callEvent(Event event) {
		for(Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if(!method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				method.invoke(handler[0], event);
			} catch(InvocationTargetException ex) {
				Bukkit.getServer().say("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) handler[2]).getName() + ": " + ex.getCause());
				ex.getCause().printStackTrace();
			} catch(IllegalAccessException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}
}
