/*
 * Hides players by building, through reflection on server internals, a player-info packet with the
 * REMOVE_PLAYER action and sending it over player connections. sendVanishToAll records the UUID in
 * the shared static vanished list and sends to everyone online. onLogin then replays a packet for
 * each recorded, still-online player to whoever joins.
 */
package me.cydero.staffminus.vanish;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishPackets implements Listener {
	
	/**
	 * Package segment placed between base package and class name; lookups resolve only when it
	 * matches the running server.
	 */
	public static String nmsversion = "v1_8_R3";
	
	/**
	 * Adds are not checked for duplicates, so vanishing twice stores the UUID twice and a joiner
	 * gets two packets.
	 */
	public static ArrayList<UUID> vanished = new ArrayList<>();
	
	/**
	 * On a missing class this prints the trace and returns null, so a caller's chained
	 * getConstructor throws into its own catch.
	 */
	public static Class<?> getNMSClass(String name) {
		try {
			return Class.forName("net.minecraft.server." + nmsversion + "." + name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same lookup pattern, under the craftbukkit package.
	 */
	public static Class<?> getBukkitClass(String name) {
		try {
			return Class.forName("org.bukkit.craftbukkit." + nmsversion + "." + name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static void sendVanishToAll(Player vanished) {
		VanishPackets.vanished.add(vanished.getUniqueId());
		try {
		      Constructor<?> packetPlayOutPlayerInfoConstructor = VanishPackets.getNMSClass("PacketPlayOutPlayerInfo").getConstructor(new Class[] { VanishPackets.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction"), VanishPackets.getNMSClass("EntityPlayer") });
		      // getHandle turns the Bukkit player into the server-side player the packet refers
		      // to; REMOVE_PLAYER is read as a static enum field.
		      Object packet = packetPlayOutPlayerInfoConstructor.newInstance(new Object[] { VanishPackets.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction").getField("REMOVE_PLAYER").get(null), vanished.getClass().getMethod("getHandle").invoke(vanished) });
		      for (Player p : Bukkit.getOnlinePlayers()) {
		        Object entityplayer = p.getClass().getMethod("getHandle").invoke(p);
		        Object playerConnection = entityplayer.getClass().getField("playerConnection").get(entityplayer);
		        playerConnection.getClass().getMethod("sendPacket", new Class[] { packet.getClass() }).invoke(playerConnection, new Object[] { packet });
		      }
		} catch (Exception ex) {
		      ex.printStackTrace();
		}
	}
	
	@EventHandler
	public void onLogin(PlayerJoinEvent e) {
		if(vanished.size() <= 0) return;
		for(UUID id : vanished) {
			Player vanish = Bukkit.getPlayer(id);
			// Players who logged off resolve to null and are skipped, but their UUIDs stay listed.
			if (vanish == null) continue;
			try {
			      Constructor<?> packetPlayOutPlayerInfoConstructor = VanishPackets.getNMSClass("PacketPlayOutPlayerInfo").getConstructor(new Class[] { VanishPackets.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction"), VanishPackets.getNMSClass("EntityPlayer") });
			      Object packet = packetPlayOutPlayerInfoConstructor.newInstance(new Object[] { VanishPackets.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction").getField("REMOVE_PLAYER").get(null), vanish.getClass().getMethod("getHandle").invoke(vanish) });
			        Object entityplayer = e.getPlayer().getClass().getMethod("getHandle").invoke(e.getPlayer());
			        Object playerConnection = entityplayer.getClass().getField("playerConnection").get(entityplayer);
			        // Only the joining player receives it, one packet per listed player.
			        playerConnection.getClass().getMethod("sendPacket", new Class[] { packet.getClass() }).invoke(playerConnection, new Object[] { packet });
			} catch (Exception ex) {
			      ex.printStackTrace();
			}
		}
	}
	
}
