// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo {
	public enum EnumPlayerInfoAction {
		REMOVE_PLAYER
	}

	private final EnumPlayerInfoAction action;
	private final EntityPlayer player;

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer player) {
		this.action = action;
		this.player = player;
	}

	@Override
	public String toString() {
		return "PlayerInfo " + action + " " + player.name;
	}
}
