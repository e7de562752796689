// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package net.minecraft.server.v1_8_R3;

/** The link to one player's client: a packet sent here is printed as "[NAME] packet ...". */
public class PlayerConnection {
	private final EntityPlayer player;

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutPlayerInfo packet) {
		System.out.println("[" + player.name + "] packet " + packet);
	}
}
