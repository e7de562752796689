/*
 * Handles the vanish command by passing a player sender to VanishPackets.sendVanishToAll, which
 * hides that player from everyone online.
 */
package me.cydero.staffminus.vanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCMD implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders such as the console get false, so Bukkit treats the command as
		// failed.
		if (!(sender instanceof Player)) return false;
		VanishPackets.sendVanishToAll((Player) sender);
		return true;
	}

}
