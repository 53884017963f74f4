// Stand-in for org.bukkit.event.player.PlayerJoinEvent of the Spigot 1.8.8 API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	public PlayerJoinEvent(Player player) { super(player); }
}
