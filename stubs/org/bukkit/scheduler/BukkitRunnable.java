// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.scheduler;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs this task once, delay ticks from now. */
	public void runTaskLater(Plugin plugin, long delay) {
		CraftServer.tasks.put(this, CraftServer.tick + delay);
	}
}
