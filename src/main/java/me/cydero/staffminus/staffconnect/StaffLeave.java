/*
 * Mirrors the join announcement for quits. Silent players, players with no level name and players
 * without the leave permission are skipped; for everyone else a leave message is built from their
 * level.
 */
package me.cydero.staffminus.staffconnect;

import me.cydero.staffminus.PermissionLevel;
import me.cydero.staffminus.StaffMinus;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Handles staff leaving
 *
 */
public class StaffLeave implements Listener {
	StaffMinus pl;
	public StaffLeave(StaffMinus instance) {
		pl = instance;
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		if (StaffSilentJoinOrLeaveCMD.silent.contains(e.getPlayer().getUniqueId())) return;
		if (!PermissionLevel.levelname.containsKey(e.getPlayer().getUniqueId())) return;
		
		String name = PermissionLevel.levelname.get(e.getPlayer().getUniqueId());
		
		if (!(e.getPlayer().hasPermission(pl.getConfig().getString("staffconnect.leavePerm")))) return;
		
		// Reads staffconnect.leave.<level name>, and the placeholders are filled in before pl.cc
		// is applied.
		String message = pl.getConfig().getString("staffconnect.leave." + name);
		
		message = message.replace("%dname%", e.getPlayer().getDisplayName());
		message = message.replace("%name%", e.getPlayer().getName());
		
		message = pl.cc(message);
		
		// Console logging shares the logToConsole key with joins. When its option is on,
		// setQuitMessage replaces the default quit line.
		if (pl.getConfig().getBoolean("staffconnect.logToConsole." + name)) { pl.getLogger().info(message); }
		if (pl.getConfig().getBoolean("staffconnect.messageOptions.broadcastMessageToAll")) { Bukkit.broadcastMessage(message); }
		if (pl.getConfig().getBoolean("staffconnect.messageOptions.setLeaveOrJoinMessage")) { e.setQuitMessage(message); }
		
	}

}
