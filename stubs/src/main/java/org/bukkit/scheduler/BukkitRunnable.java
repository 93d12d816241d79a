// Stand-in for the server API: only what the plug-in, its tests and the console call.
package org.bukkit.scheduler;

/** A task; this stand-in has no scheduler, so nothing runs it but its own caller. */
public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
