// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	final String name;
	/** Set when the player joins, after the login event, as on the server. */
	public PlayerConnection playerConnection;

	public EntityPlayer(String name) {
		this.name = name;
	}
}
