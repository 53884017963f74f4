// Stand-in for org.bukkit.command.PluginCommand of the Spigot 1.8.8 API: a command a plug-in
// declares in plugin.yml, run by the executor it sets.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) { super(name); }

	public CommandExecutor getExecutor() { return executor; }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
