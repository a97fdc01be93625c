// Stand-in for Bukkit's Event: what the server hands to listeners, which may cancel it.
package org.bukkit.event;

/**
 * Every event can be cancelled here; in Bukkit, only events implementing Cancellable can.
 */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
