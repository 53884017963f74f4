// Stand-in for org.bukkit.event.Event of the Spigot 1.8.8 API. Cancellation lives here for every
// event the plug-in cancels (Cancellable in Bukkit).
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
