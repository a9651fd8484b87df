// Stand-in for the Bukkit server API: a scheduled task, with the tick it runs next.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int taskId;
    final Runnable runnable;
    final long period;
    long nextTick;

    BukkitTask(int taskId, Runnable runnable, long nextTick, long period) {
        this.taskId = taskId;
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }
}
