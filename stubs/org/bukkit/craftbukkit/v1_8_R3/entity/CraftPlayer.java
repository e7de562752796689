// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;

/** A player holding only the permissions it joined with; its UUID comes from its name. */
public class CraftPlayer implements Player {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final EntityPlayer handle;
	public Location location = new Location(0, 64, 0);

	public CraftPlayer(String name, List<String> permissions) {
		this.name = name;
		for (String p : permissions) this.permissions.add(p.toLowerCase());
		handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(getUniqueId()) == this;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
