// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	private final Location from;

	public PlayerMoveEvent(Player player, Location from) {
		super(player);
		this.from = from;
	}

	public Location getFrom() {
		return from;
	}
}
