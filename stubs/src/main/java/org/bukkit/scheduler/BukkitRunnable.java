// Stand-in for org.bukkit.scheduler.BukkitRunnable of the Spigot 1.8.8 API: a task the server runs
// as it ticks, until it is cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private long nextTick, period;
	private boolean cancelled;

	/** Runs after delay ticks (at the earliest the next tick), then every period ticks. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		// Scheduling twice is allowed here; Bukkit throws IllegalStateException.
		this.nextTick = Bukkit.getServer().getCurrentTick() + Math.max(1, delay);
		this.period = Math.max(1, period);
		Bukkit.getServer().schedule(this);
	}

	public void cancel() { cancelled = true; }

	public boolean isCancelled() { return cancelled; }

	/** Whether the task runs on this tick; when it does, its next run is set. */
	public boolean isDue(long tick) {
		if(tick < nextTick) return false;
		nextTick = tick + period;
		return true;
	}
}
