/*
 * Handles the cps command, which measures a named online player's clicks per second over ten
 * seconds. After checking permission and arguments, it records 0.0 for the player in the static
 * tested map, then schedules a task that divides whatever value the map holds after 200 ticks by
 * 10, reports it to the sender and removes the entry.
 */
package me.cydero.staffminus.cpstest;

import java.util.HashMap;
import java.util.UUID;

import me.cydero.staffminus.StaffMinus;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CPSCMD implements CommandExecutor {
	
	public static HashMap<UUID, Double> tested = new HashMap<UUID, Double>();
	StaffMinus pl;
	
	public CPSCMD(StaffMinus instance) {
		pl = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		try {
			if(!sender.hasPermission(pl.getConfig().getString("cps.cmdPerm"))) {
				sender.sendMessage(pl.cc(pl.getConfig().getString("cps.cmdNoPerm"))); 
				return true;
			}
			if(args.length <= 0) {
				sender.sendMessage(pl.cc(pl.getConfig().getString("cps.invalidArgs")));
				return true;
			}
			Player p = Bukkit.getPlayer(args[0]);
			if(p == null) {
				sender.sendMessage(pl.cc(pl.getConfig().getString("cps.invalidArgs")));
				return true;
			}
			// Refusing a second test keeps one task per player; otherwise the first task's removal
			// would leave the second reading a missing value.
			if(tested.containsKey(p.getUniqueId())) {
				sender.sendMessage(pl.cc(pl.getConfig().getString("cps.alreadyBeingTesting")));
				return true;
			}
			tested.put(p.getUniqueId(), 0.0);
			String msg1 = pl.cc(pl.getConfig().getString("cps.startTest"));
			msg1 = msg1.replace("%dname%", p.getDisplayName());
			msg1 = msg1.replace("%name%", p.getName());
			sender.sendMessage(msg1);
			// After 10 seconds (200 ticks), report the clicks per second and end the test
			new BukkitRunnable() {

				@Override
				public void run() {
					String msg = pl.cc(pl.getConfig().getString("cps.endTest"));
					msg = msg.replace("%dname%", p.getDisplayName());
					msg = msg.replace("%name%", p.getName());
					// The stored value is a Double, so 65 clicks over the ten seconds reports 6.5.
					msg = msg.replace("%cps%", tested.get(p.getUniqueId())/10 + "");
					sender.sendMessage(msg);
					tested.remove(p.getUniqueId());
				}

			}.runTaskLater(pl, 200L);
		}catch(Exception e) {
			// Any failure is only printed; the method still returns true.
			e.printStackTrace();
		}
		// Returning true stops Bukkit from also sending the command's usage text.
		return true;
	}

}
