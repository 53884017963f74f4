// Stand-in for org.bukkit.event.Listener of the Spigot 1.8.8 API.
package org.bukkit.event;

public interface Listener {
}
