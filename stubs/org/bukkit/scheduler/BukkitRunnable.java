// Stand-in for Bukkit's BukkitRunnable: hands the task to the stand-in server's scheduler.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
	// No caller reads the task handle, so none is made.
	public BukkitTask runTaskLater(Plugin pPlugin, long pDelay)
	{
		((CraftServer) Bukkit.getServer()).schedule(this, pDelay);
		return null;
	}
}
