// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	UUID getUniqueId();

	String getDisplayName();

	boolean isOnline();

	boolean teleport(Location location);

	Server getServer();
}
