// Stand-in for org.bukkit.command.CommandSender of the Spigot 1.8.8 API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);

	String getName();
}
