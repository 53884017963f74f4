// Stand-in for org.bukkit.event.player.PlayerMoveEvent of the Spigot 1.8.8 API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) { super(player); }
}
