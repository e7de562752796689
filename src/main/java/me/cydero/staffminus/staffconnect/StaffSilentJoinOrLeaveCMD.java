/*
 * Toggles a player's membership in the shared silent list, which the join and leave listeners
 * check to skip their announcements.
 */
package me.cydero.staffminus.staffconnect;

import java.util.ArrayList;
import java.util.UUID;

import me.cydero.staffminus.StaffMinus;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Allows staff to join or leave without staffconnect
 *
 */
public class StaffSilentJoinOrLeaveCMD implements CommandExecutor {
	StaffMinus pl;
	public StaffSilentJoinOrLeaveCMD(StaffMinus instance) {
		pl = instance;
	}
	
	/**
	 * Static and shared with StaffJoin and StaffLeave. An id is added only when it is absent, so
	 * through this command it appears at most once.
	 */
	public static ArrayList<UUID> silent = new ArrayList<UUID>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission(pl.getConfig().getString("staffconnect.silentconnect.perm"))) { sender.sendMessage(pl.cc(pl.getConfig().getString("staffconnect.silentconnect.noPerm"))); return true; }
		// Console senders that have the permission get no reply, since the toggle needs a player
		// id.
		if (!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		
		if (silent.contains(p.getUniqueId())) { silent.remove(p.getUniqueId()); sender.sendMessage(pl.cc(pl.getConfig().getString("staffconnect.silentconnect.toggledOff"))); }
		else { silent.add(p.getUniqueId()); sender.sendMessage(pl.cc(pl.getConfig().getString("staffconnect.silentconnect.toggledOn"))); }
		
		return true;
	}

}
