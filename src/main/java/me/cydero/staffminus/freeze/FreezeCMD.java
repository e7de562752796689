/*
 * Toggles whether a named online player is frozen. After a permission check and a lookup of the
 * target, the command flips that player's entry in the shared Frozen list, which FrozenHandler
 * checks on move, chat and quit.
 */
package me.cydero.staffminus.freeze;

import me.cydero.staffminus.StaffMinus;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCMD implements CommandExecutor {
	StaffMinus pl;
	public FreezeCMD(StaffMinus instance) {
		pl = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission(pl.getConfig().getString("freeze.perm"))) { sender.sendMessage(pl.cc(pl.getConfig().getString("freeze.noPerm"))); return true; }
		// A missing name, an unknown player and an offline player all get the same invalidArgs
		// reply.
		if (args.length < 1) { sender.sendMessage(pl.cc(pl.getConfig().getString("freeze.invalidArgs"))); return true; }
		Player p = Bukkit.getPlayer(args[0]);
		if (p == null) { sender.sendMessage(pl.cc(pl.getConfig().getString("freeze.invalidArgs"))); return true; }
		if (!p.isOnline()) { sender.sendMessage(pl.cc(pl.getConfig().getString("freeze.invalidArgs"))); return true; }
		// The freeze state is a toggle: a frozen target is released and any other target is
		// frozen. %player% is filled in after pl.cc runs.
		if (Frozen.isPlayerFrozen(p)) {
			sender.sendMessage(pl.cc(pl.getConfig().getString("freeze.unfreeze")).replace("%player%", p.getName()));
			Frozen.removePlayer(p);
		}
		else {
			sender.sendMessage(pl.cc(pl.getConfig().getString("freeze.freeze")).replace("%player%", p.getName()));
			Frozen.addPlayer(p);
		}
		
		return true;
	}

}
