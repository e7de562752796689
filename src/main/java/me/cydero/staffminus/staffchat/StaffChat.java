package me.cydero.staffminus.staffchat;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stores the users currently in staff chat and what channel they are in
 *
 */
public class StaffChat {

	/**
	 * Maps a player's id to the lowercase rank name of their current channel. Players with no
	 * entry chat publicly.
	 */
	public static HashMap<UUID, String> staffchat = new HashMap<UUID, String>();
	
}
