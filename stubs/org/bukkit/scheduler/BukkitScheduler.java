// Stand-in for the Bukkit server API: runs the scheduled tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private long currentTick;
    private int lastTaskId;

    /** A delay of 0 runs the task on the next tick. */
    BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(++lastTaskId, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void cancelTask(int taskId) {
        for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
            if (task.getTaskId() == taskId) {
                tasks.remove(task);
            }
        }
    }

    /** One server tick: every task that is due and not cancelled meanwhile runs. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
            if (task.nextTick <= currentTick && tasks.contains(task)) {
                task.nextTick += task.period;
                task.runnable.run();
            }
        }
    }
}
