/*
 * Lets a staff player pick, switch or leave a staff chat channel named after a configured rank,
 * and stores the choice in StaffChat.staffchat for the chat listener. The player's numeric level
 * in PermissionLevel.levels must reach the rank's configured threshold. Bad or missing arguments
 * get a usage reply that lists the chats the sender has permission for.
 */
package me.cydero.staffminus.staffchat;

import me.cydero.staffminus.PermissionLevel;
import me.cydero.staffminus.StaffMinus;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChatCMD implements CommandExecutor {
	StaffMinus pl;
	public StaffChatCMD(StaffMinus instance) {
		pl = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any exception is printed and swallowed, and every path returns true, so Bukkit never
		// shows the command's usage text.
		try {
			if (!(sender instanceof Player)) {sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.consoleSender"))); return true;}
			
			if (!sender.hasPermission(pl.getConfig().getString("staffchat.perm"))) { sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.noPerm"))); return true; }
			
			// Each chat's permission node comes from the staffperm template with %staffrank%
			// replaced. For example, the template staff.%staffrank% and the rank Mod give
			// staff.Mod.
			if (args.length <= 0) { sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.invalidArgs"))); for (String perm : pl.getConfig().getStringList("PermissionLevels.ranks")) { if (sender.hasPermission(pl.getConfig().getString("PermissionLevels.staffperm").replace("%staffrank%", perm))) { sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.chats." + perm))); } } return true; }
	
			Player p = (Player) sender;
			
			boolean done = false;
			
			for (String perm : pl.getConfig().getStringList("PermissionLevels.ranks")) {
	
				if (args[0].equalsIgnoreCase(perm)) {
					done = true;
					// Lowercased so that the config keys and the stored channel use one form,
					// whatever case the ranks list uses. The match above ignores case.
					perm = perm.toLowerCase();
					if (!PermissionLevel.levels.containsKey(p.getUniqueId()) || !(PermissionLevel.levels.get(p.getUniqueId()) >= pl.getConfig().getInt("PermissionLevels.rank." + perm))) { sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.noPermToChat." + perm))); }
					else {
						// Asking for the same channel again leaves staff chat, and asking for a
						// different one switches to it. Both cases send the toggleChat text of the
						// requested channel.
						if (StaffChat.staffchat.containsKey(p.getUniqueId())) {
							if (StaffChat.staffchat.get(p.getUniqueId()).equals(perm)) {
								StaffChat.staffchat.remove(p.getUniqueId());
								sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.toggleChat." + perm)));
							} else { StaffChat.staffchat.put(p.getUniqueId(), perm); sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.toggleChat." + perm))); }
						} else {
							if (PermissionLevel.levels.get(p.getUniqueId()) >= pl.getConfig().getInt("PermissionLevels.rank." + perm)){
								StaffChat.staffchat.put(p.getUniqueId(), perm); sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.toggleChat." + perm)));
							}
						}
						
					}
				
				}
			
	
			}
			
			if (!done) { sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.invalidArgs"))); for (String perm : pl.getConfig().getStringList("PermissionLevels.ranks")) { if (sender.hasPermission(pl.getConfig().getString("PermissionLevels.staffperm").replace("%staffrank%", perm))) { sender.sendMessage(pl.cc(pl.getConfig().getString("staffchat.chats." + perm))); } } return true; }
				
			return true;
		}catch(Exception e) { e.printStackTrace(); return true; }
	}
}
