package me.cydero.staffminus;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PermissionLevel implements Listener {

	// This allows us to create the permission levels and
	// lets us manage them with a config.

	StaffMinus pl;

	public PermissionLevel(StaffMinus instance) {
		pl = instance;
	}

	/**
	 * Shared by every instance. Keyed by player UUID, it holds the highest rank number among the
	 * configured ranks whose permission the player has.
	 */
	public static HashMap<UUID, Integer> levels = new HashMap<UUID, Integer>();
	/**
	 * Holds the last rank in config list order whose permission matches. This can differ from the
	 * rank behind the number stored in levels.
	 */
	public static HashMap<UUID, String> levelname = new HashMap<UUID, String>();

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerLoginEvent e) {
		// Grabs the list created from the config.
		List<String> list = pl.getConfig().getStringList("PermissionLevels.ranks");
		// A login refused after this ran gets no quit, so what an earlier login stored goes first.
		levels.remove(e.getPlayer().getUniqueId());
		levelname.remove(e.getPlayer().getUniqueId());
		// Cycles through each element in the list.
		for (String s : list) {
			// Checks if the permission they got from the list is one they have.
			if (e.getPlayer().hasPermission(pl.getConfig().getString("PermissionLevels.staffperm").replace("%staffrank%", s))) {
				// Store name
				levelname.put(e.getPlayer().getUniqueId(), s);
				// A rank missing from PermissionLevels.rank reads as 0.
				int l;
				// Check if they already have a rank
				if(levels.containsKey(e.getPlayer().getUniqueId())) {
					// Get the corresponding number it has in the
					// config to their rank.
					l = pl.getConfig().getInt("PermissionLevels.rank." + s);
					// If their other rank's number is higher than or equal to their new rank's number
					// then don't overwrite their current rank.
					if(levels.get(e.getPlayer().getUniqueId()) >= l)continue;
					// If the new rank's number is higher
					// then we overwrite their rank's number with 
					// the new rank's number
					levels.put(e.getPlayer().getUniqueId(), l);
				}else {
					// Store the rank's number associated with their rank
					// in the config file to their rank automatically because
					// it is their first rank.
					l = pl.getConfig().getInt("PermissionLevels.rank." + s);
					levels.put(e.getPlayer().getUniqueId(), l);
				}
			}
			
		}
	}
	
	/*
	 * On player disconnect, we will remove them
	 * from the list, and their name. MONITOR runs it last, after StaffLeave has read the name.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onDisconnect(PlayerQuitEvent e) {
		// Both maps are filled together on every match, so a player with no level also has no
		// name.
		if(levels.containsKey(e.getPlayer().getUniqueId())) {
			levels.remove(e.getPlayer().getUniqueId());
			levelname.remove(e.getPlayer().getUniqueId());
		}
	}
	
}
