package me.cydero.staffminus.staffchat;

import java.util.UUID;

import me.cydero.staffminus.PermissionLevel;
import me.cydero.staffminus.StaffMinus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Handles staff chat
 *
 */
public class StaffChatHandler implements Listener {
	StaffMinus pl;
	public StaffChatHandler(StaffMinus instance) {
		pl = instance;
	}
	
	/**
	 * Runs at LOWEST, before normal-priority listeners, and ignores chat that an earlier listener
	 * already cancelled.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onChat(AsyncPlayerChatEvent e) {
		if (e.isCancelled()) return;
		
		Player player = e.getPlayer();
		UUID id = player.getUniqueId();
		// Read once: a command on the main thread may change the channel while this runs.
		String channel = StaffChat.staffchat.get(id);
		if (channel == null) return;
		// A player in staff chat with no level is removed from it, and this message is cancelled, so
		// it reaches no one.
		if (!PermissionLevel.levels.containsKey(id)) { player.getServer().getLogger().warning("Player " + e.getPlayer().getName() + " has access to staffchat without a staff rank! Cancelling their staffchat message! (They might need to relog)"); StaffChat.staffchat.remove(id); e.setCancelled(true); return; }
		
		e.setCancelled(true);
		
		// The player's text is substituted last, so %name% or %dname% typed in it stays literal.
		String message = pl.cc(pl.getConfig().getString("staffchat.formats." + channel)).replace("%name%", player.getName()).replace("%dname%", player.getDisplayName()).replace("%message%", e.getMessage());
		// Each recipient, the sender included, needs staffchat.perm and a level at least the
		// channel rank's number.
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (!p.hasPermission(pl.getConfig().getString("staffchat.perm"))) continue;
			if (!PermissionLevel.levels.containsKey(p.getUniqueId())) continue;
			if (!(PermissionLevel.levels.get(p.getUniqueId()) >= pl.getConfig().getInt("PermissionLevels.rank." + channel))) continue;
			p.sendMessage(message);
		}
		if (pl.getConfig().getBoolean("staffchat.logMessageToConsole." + channel)) { Bukkit.getConsoleSender().sendMessage(message); }
	}
}
