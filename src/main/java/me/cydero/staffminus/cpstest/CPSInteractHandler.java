package me.cydero.staffminus.cpstest;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Counts the clicks of players under a CPS test
 *
 */
public class CPSInteractHandler implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		UUID id = e.getPlayer().getUniqueId();
		// Only a running test has a key, so clicks outside a test are not counted.
		if (CPSCMD.tested.containsKey(id)) CPSCMD.tested.put(id, CPSCMD.tested.get(id) + 1);
	}
}
