// Stand-in for org.bukkit.command.CommandExecutor of the Spigot 1.8.8 API.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
