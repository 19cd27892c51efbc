// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** Both kinds of task run at once, on the caller's thread. */
public class BukkitScheduler {
    public void runTask(JavaPlugin plugin, Runnable task) {
        task.run();
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        task.run();
    }
}
