// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml names, then reads console lines from standard input: join NAME
 * [PERMISSION ...], quit NAME, chat NAME TEXT, move NAME X Y Z, click NAME, cmd NAME|console LINE,
 * tick N.
 */
public class CraftServer implements Server {
	/** Online players by lower-case name. */
	public static final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	public static final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	/** Scheduled tasks and the tick each falls due on. */
	public static final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	public static long tick;
	public static PluginManager pluginManager;
	private final Logger logger = logger("server");

	public Logger getLogger() {
		return logger;
	}

	/** A logger that prints each record as "[NAME] text". */
	public static Logger logger(final String name) {
		return new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				System.out.println("[" + name + "] " + record.getMessage());
			}
		};
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		players.clear();
		commands.clear();
		tasks.clear();
		tick = 0;
		pluginManager = new PluginManager();
		Bukkit.setServer(new CraftServer());
		Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) commands.put(name, new PluginCommand());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init((String) description.get("name"));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) run(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private static void run(String line) {
		String[] words = line.split(" +");
		String rest = words.length > 2 ? line.split(" +", 3)[2] : "";
		CraftPlayer p = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
		if (p == null && !words[0].equals("join") && !words[0].equals("tick") && !line.startsWith("cmd console ")) {
			System.out.println("[server] not understood or no such player online: " + line);
			return;
		}
		switch (words[0]) {
		case "join":
			p = new CraftPlayer(words[1], Arrays.asList(words).subList(2, words.length));
			pluginManager.callEvent(new PlayerLoginEvent(p));
			players.put(words[1].toLowerCase(), p);
			p.getHandle().playerConnection = new PlayerConnection(p.getHandle());
			announce(pluginManager.callEvent(new PlayerJoinEvent(p, "\u00a7e" + p.getName() + " joined the game")).getJoinMessage());
			break;
		case "quit":
			String quit = pluginManager.callEvent(new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game")).getQuitMessage();
			players.remove(words[1].toLowerCase());
			announce(quit);
			break;
		case "chat":
			if (!pluginManager.callEvent(new AsyncPlayerChatEvent(p, rest)).isCancelled()) Bukkit.broadcastMessage("<" + p.getDisplayName() + "> " + rest);
			break;
		case "move":
			Location from = p.location;
			pluginManager.callEvent(new PlayerMoveEvent(p, from.clone()));
			// A player a listener teleported stays where it was put.
			if (p.location == from) p.location = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			System.out.println("[server] " + p.getName() + " stands at " + p.location);
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(p));
			break;
		case "cmd":
			Bukkit.dispatchCommand(p != null ? p : Bukkit.getConsoleSender(), rest);
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				tick++;
				for (Runnable task : tasks.keySet().toArray(new Runnable[0])) {
					if (tasks.get(task) <= tick) {
						tasks.remove(task);
						task.run();
					}
				}
			}
			break;
		default:
			System.out.println("[server] not understood: " + line);
		}
	}

	/** Shows a join or quit message, if any, to every online player and the console. */
	private static void announce(String message) {
		if (message != null) Bukkit.broadcastMessage(message);
	}
}
