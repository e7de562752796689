// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	final String name;
	public final PlayerConnection playerConnection = new PlayerConnection(this);

	public EntityPlayer(String name) {
		this.name = name;
	}
}
