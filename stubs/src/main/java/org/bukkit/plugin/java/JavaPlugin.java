// Stand-in for org.bukkit.plugin.java.JavaPlugin of the Spigot 1.8.8 API: a plug-in with the
// description from its plugin.yml, the commands it declares there and a logger that writes
// "[LEVEL] [Name] message" to the server's log.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private Logger logger;
	private boolean enabled;

	/** Called by the host once, before the plug-in is enabled. */
	public final void init(final Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		// Commands are keyed by their plugin.yml names as written; Bukkit's getCommand lower-cases
		// the name it is asked for.
		for(String name : description.getCommands().keySet()) commands.put(name, new PluginCommand(name));
		logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) { server.say("[" + record.getLevel() + "] [" + getName() + "] " + record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public String getName() { return description.getName(); }
	public Logger getLogger() { return logger; }
	public boolean isEnabled() { return enabled; }

	/** The command declared in plugin.yml, or null. */
	public PluginCommand getCommand(String name) { return commands.get(name); }

	/** Enabling calls onEnable, disabling calls onDisable. */
	public final void setEnabled(boolean enabled) {
		if(this.enabled == enabled) return;
		this.enabled = enabled;
		if(enabled) onEnable(); else onDisable();
	}

	public void onEnable() {}

	public void onDisable() {}
}
