/*
 * Holds the shared, static list of frozen player UUIDs that the freeze command toggles and the
 * listeners check.
 */
package me.cydero.staffminus.freeze;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Stores frozen players
 *
 */
public class Frozen {
	
	/**
	 * All frozen players
	 */
	public static ArrayList<UUID> frozen = new ArrayList<UUID>();
	
	public static void addPlayer(Player p) {
		frozen.add(p.getUniqueId());
	}
	public static void addId(UUID id) {
		frozen.add(id);
	}
	
	public static boolean isPlayerFrozen(Player p) {
		return frozen.contains(p.getUniqueId());
	}
	
	/**
	 * ArrayList.remove drops only the first matching id, so an id that was added twice stays
	 * frozen until it is removed twice.
	 */
	public static void removePlayer(Player p) {
		frozen.remove(p.getUniqueId());
	}
	
	public static void removeId(UUID id) {
		frozen.remove(id);
	}
}
