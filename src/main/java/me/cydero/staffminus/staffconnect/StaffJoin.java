/*
 * Announces a staff member's join with a message chosen by their level. Players who turned on
 * silent mode, who have no level name, or who lack the join permission get no announcement.
 */
package me.cydero.staffminus.staffconnect;

import me.cydero.staffminus.PermissionLevel;
import me.cydero.staffminus.StaffMinus;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Handles staff join
 *
 */
public class StaffJoin implements Listener {
	StaffMinus pl;
	public StaffJoin(StaffMinus instance) {
		pl = instance;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) {
		if (StaffSilentJoinOrLeaveCMD.silent.contains(e.getPlayer().getUniqueId())) return;
		if (!PermissionLevel.levelname.containsKey(e.getPlayer().getUniqueId())) return;
		
		String name = PermissionLevel.levelname.get(e.getPlayer().getUniqueId());
		
		if (!(e.getPlayer().hasPermission(pl.getConfig().getString("staffconnect.joinPerm")))) return;
		
		// The message key uses the level name, so the level name admin reads
		// staffconnect.join.admin.
		String message = pl.getConfig().getString("staffconnect.join." + name);
		
		message = message.replace("%dname%", e.getPlayer().getDisplayName());
		message = message.replace("%name%", e.getPlayer().getName());
		
		// pl.cc runs after the placeholders are filled in, so it applies to the inserted names
		// too.
		message = pl.cc(message);
		
		// The three outputs are independent switches, and the last two are global rather than set
		// per level.
		if (pl.getConfig().getBoolean("staffconnect.logToConsole." + name)) { pl.getLogger().info(message); }
		if (pl.getConfig().getBoolean("staffconnect.messageOptions.broadcastMessageToAll")) { Bukkit.broadcastMessage(message); }
		if (pl.getConfig().getBoolean("staffconnect.messageOptions.setLeaveOrJoinMessage")) { e.setJoinMessage(message); }
	}
	
}
