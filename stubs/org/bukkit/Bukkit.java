// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;
	/** The console: holds every permission. */
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "console";
		}
	};

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginCommand getPluginCommand(String name) {
		return CraftServer.commands.get(name.toLowerCase());
	}

	public static PluginManager getPluginManager() {
		return CraftServer.pluginManager;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(CraftServer.players.values());
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static Player getPlayer(String name) {
		return CraftServer.players.get(name.toLowerCase());
	}

	public static Player getPlayer(UUID id) {
		for (Player p : getOnlinePlayers()) {
			if (p.getUniqueId().equals(id)) return p;
		}
		return null;
	}

	/** Sends the message to every online player and the console. */
	public static void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) p.sendMessage(message);
		console.sendMessage(message);
	}

	/** Runs the plug-in command that owns the line's first word; any other command is only printed. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			System.out.println("[server] " + sender.getName() + " ran: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
