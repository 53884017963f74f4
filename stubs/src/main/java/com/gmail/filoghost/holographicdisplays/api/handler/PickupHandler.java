// Stand-in for HolographicDisplays' PickupHandler: called when a player touches an item line.
package com.gmail.filoghost.holographicdisplays.api.handler;

import org.bukkit.entity.Player;

public interface PickupHandler {
	void onPickup(Player player);
}
