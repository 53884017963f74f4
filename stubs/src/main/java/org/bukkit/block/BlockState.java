// Stand-in for org.bukkit.block.BlockState of the Spigot 1.8.8 API.
package org.bukkit.block;

public class BlockState {
}
