// Stand-in for org.bukkit.command.ConsoleCommandSender of the Spigot 1.8.8 API: the server console,
// whose messages are shown as "[console] text".
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) { this.server = server; }

	public void sendMessage(String message) { server.say("[console] " + message); }

	public boolean hasPermission(String permission) { return true; }

	public String getName() { return "CONSOLE"; }
}
