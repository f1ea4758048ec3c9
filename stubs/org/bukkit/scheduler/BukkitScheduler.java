// Stand-in for the Bukkit API's scheduler: runs repeating tasks on the stand-in Server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private record Task(Runnable runnable, long first, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long ticks;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Plugin ignored, unlike Bukkit, which rejects disabled plugins.
        tasks.add(new Task(task, ticks + Math.max(delay, 1), period));
        return tasks.size();
    }

    public void tick() {
        ticks++;
        for (Task task : tasks) {
            if (ticks >= task.first && (ticks - task.first) % task.period == 0) {
                task.runnable.run();
            }
        }
    }
}
