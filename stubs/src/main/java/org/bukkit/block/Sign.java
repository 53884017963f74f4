// Stand-in for org.bukkit.block.Sign of the Spigot 1.8.8 API: the four lines of a sign block.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) { return lines[index]; }

	public void setLine(int index, String line) { lines[index] = line; }
}
