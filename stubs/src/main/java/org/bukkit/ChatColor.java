// Stand-in for org.bukkit.ChatColor of the Spigot 1.8.8 API: the colour and format codes.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GOLD('6'), BLUE('9'), AQUA('b'), YELLOW('e'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
