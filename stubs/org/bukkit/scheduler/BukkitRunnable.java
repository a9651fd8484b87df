// Stand-in for the Bukkit server API: a task that a plug-in hands to the scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /** Runs this after delay ticks, then every period ticks. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        return plugin.getServer().getScheduler().schedule(this, delay, period);
    }
}
