// Stand-in for Bukkit's BukkitTask, the type runTaskLater gives.
package org.bukkit.scheduler;

public interface BukkitTask
{
}
