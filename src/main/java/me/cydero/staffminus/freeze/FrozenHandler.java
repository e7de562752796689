/*
 * Enforces a freeze through three listeners. A frozen player's moves are undone, their chat is
 * cancelled, and quitting while frozen runs the configured ban command from the console.
 */
package me.cydero.staffminus.freeze;

import me.cydero.staffminus.StaffMinus;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FrozenHandler implements Listener {
	StaffMinus pl;
	public FrozenHandler(StaffMinus instance) {
		pl = instance;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (Frozen.isPlayerFrozen(e.getPlayer())) {
			// Teleporting back to the event's from location undoes the step, and the frozen notice
			// is sent on each such move event.
			e.getPlayer().teleport(e.getFrom());
			e.getPlayer().sendMessage(pl.cc(pl.getConfig().getString("freeze.frozen")).replace("%player%", e.getPlayer().getName()));
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (Frozen.isPlayerFrozen(e.getPlayer())) {
			e.getPlayer().sendMessage(pl.cc(pl.getConfig().getString("freeze.frozen")).replace("%player%", e.getPlayer().getName()));
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onLogout(PlayerQuitEvent e) {
		if (Frozen.isPlayerFrozen(e.getPlayer())) {
			
			e.getPlayer().sendMessage(pl.getConfig().getString("freeze.frozen"));
			// The ban command runs as the console, with %player% set to the quitting player's
			// name.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), pl.getConfig().getString("freeze.banCommand").replace("%player%", e.getPlayer().getName()));
			
		}
	}
}
