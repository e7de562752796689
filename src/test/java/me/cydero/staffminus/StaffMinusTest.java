/*
 * Drives the StaffMinus plug-in end to end: each test gives run() a script of console lines, which
 * CraftServer.main reads from standard input, and then checks the captured output, the config file
 * or the plug-in's static maps. Those maps outlive a server run, so run() clears them first and
 * leaves them filled afterwards for assertions to read. The config file is deleted before each
 * test but kept between runs inside one test, so a test's first run writes the defaults and later
 * runs read any edits.
 */
package me.cydero.staffminus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import me.cydero.staffminus.cpstest.CPSCMD;
import me.cydero.staffminus.freeze.Frozen;
import me.cydero.staffminus.staffchat.StaffChat;
import me.cydero.staffminus.staffconnect.StaffSilentJoinOrLeaveCMD;
import me.cydero.staffminus.vanish.VanishPackets;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.Before;
import org.junit.Test;

/** Each test starts the stand-in server with the plug-in and feeds it console lines. */
public class StaffMinusTest {
	/**
	 * Resolved against the working directory of the test run, where the plug-in's enable step
	 * writes its config.
	 */
	static final File CONFIG = new File("plugins/StaffMinus/config.yml");

	@Before
	public void freshConfig() {
		CONFIG.delete();
	}

	/** Runs a new server on these console lines and returns all it printed. */
	static String run(String... lines) throws Exception {
		// Cleared before the run rather than after, so a test can still read a rank, channel or
		// frozen flag once run() returns, and nothing leaks from an earlier run.
		PermissionLevel.levels.clear();
		PermissionLevel.levelname.clear();
		StaffChat.staffchat.clear();
		Frozen.frozen.clear();
		StaffSilentJoinOrLeaveCMD.silent.clear();
		CPSCMD.tested.clear();
		VanishPackets.vanished.clear();
		InputStream in = System.in;
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush and UTF-8 keep every line, including the § colour codes, intact for the string
		// checks.
		PrintStream print = new PrintStream(printed, true, "UTF-8");
		// main reads until the stream ends, so it returns once the last scripted line has run.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(print);
		// Standard error is captured too, so stack traces that main catches and prints show up in
		// the returned text.
		System.setErr(print);
		try {
			CraftServer.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString("UTF-8");
	}

	static String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void enableWritesTheConfigAndKeepsEditsOnRestart() throws Exception {
		// A run with no lines only enables the plug-in, which writes the default config.
		assertTrue(run().contains("[StaffMinus] Establishing NMS Version as \"v1_8_R3\"."));
		String written = config();
		assertTrue(written.startsWith("# ##################################\n# \n#   Staff Minus v:[DevBuild 0.0.3]\n"));
		assertTrue(written.contains("    owner: 3\n"));
		assertTrue(written.contains("  endTest: '&bCPS of %dname% aka %name% is %cps%.'\n"));
		// Removes the owner level and flips two booleans, so the next run must add back the
		// missing key while keeping the changed values.
		Files.write(CONFIG.toPath(), written.replace("    owner: 3\n", "").replace("broadcastMessageToAll: true", "broadcastMessageToAll: false")
				.replace("setLeaveOrJoinMessage: false", "setLeaveOrJoinMessage: true").getBytes(StandardCharsets.UTF_8));

		String out = run("join Bob", "join Alice staffminus.staffrank.admin staffminus.staffjoin");
		// The staff join line replaces the join message, and is not broadcast beside it.
		assertTrue(out.contains("[Bob] §4[§aStaffJoin§4] §b§lAdmin Alice has joined the server!"));
		assertFalse(out.contains("Alice joined the game"));
		// Splitting on the marker gives one piece more than its count: three copies means Bob,
		// Alice and the console each saw the line once through announce; a second broadcast would
		// double that.
		assertEquals(3, out.split("StaffJoin").length - 1);
		assertTrue(config().contains("broadcastMessageToAll: false"));
		assertTrue(config().contains("    owner: 3\n"));
	}

	@Test
	public void theHighestRankGivesTheLevelAndQuitDropsIt() throws Exception {
		// With both owner and mod, the stored level must be the owner's 3.
		run("join Alice staffminus.staffrank.owner staffminus.staffrank.mod");
		UUID alice = Bukkit.getPlayer("Alice").getUniqueId();
		assertEquals(Integer.valueOf(3), PermissionLevel.levels.get(alice));
		assertEquals("owner", PermissionLevel.levelname.get(alice));

		// This run starts from cleared maps, so empty maps afterwards prove the quit removed
		// Alice's entries.
		run("join Alice staffminus.staffrank.owner", "quit Alice");
		assertTrue(PermissionLevel.levels.isEmpty());
		assertTrue(PermissionLevel.levelname.isEmpty());

		// A login refused after the rank was stored gets no quit; the demoted player's next login has no rank.
		CraftServer.pluginManager.callEvent(new PlayerLoginEvent(new CraftPlayer("Dan", Arrays.asList("staffminus.staffrank.owner"))));
		CraftServer.pluginManager.callEvent(new PlayerLoginEvent(new CraftPlayer("Dan", Arrays.<String>asList())));
		assertTrue(PermissionLevel.levels.isEmpty());
		assertTrue(PermissionLevel.levelname.isEmpty());
	}

	@Test
	public void staffChatCommandJoinsSwitchesAndLeavesAChannel() throws Exception {
		String out = run("join Alice staffminus.staffchat staffminus.staffrank.admin", "cmd Alice staffchat mod", "cmd Alice staffchat admin");
		assertTrue(out.contains("[Alice] §6You have toggled Mod Chat!\n[Alice] §6§lYou have toggled Admin Chat!"));
		assertEquals("admin", StaffChat.staffchat.get(Bukkit.getPlayer("Alice").getUniqueId()));

		// Naming the current channel again, in any case, leaves it, which empties the map.
		run("join Alice staffminus.staffchat staffminus.staffrank.admin", "cmd Alice staffchat admin", "cmd Alice staffchat ADMIN");
		assertTrue(StaffChat.staffchat.isEmpty());
	}

	@Test
	public void staffChatCommandRefusals() throws Exception {
		// An empty argument and the unknown channel "helper" both print Carol's channel list,
		// hence the list twice in a row; owner chat is refused because her rank is mod.
		String out = run("join Bob", "join Carol staffminus.staffchat staffminus.staffrank.mod", "cmd console staffchat mod", "cmd Bob staffchat mod",
				"cmd Carol staffchat", "cmd Carol staffchat helper", "cmd Carol staffchat owner");
		assertTrue(out.contains("[console] §cError: You must be a player to use Staff Chat (UUID based)!"));
		assertTrue(out.contains("[Bob] §cError: You do not have permission to use this command!"));
		String list = "[Carol] §cError: Invalid arguments! Try /staffchat <Chat>\n§cYou have access to \n[Carol] §6Mod Chat! (Mod)\n";
		assertTrue(out.contains(list + list + "[Carol] §4You do not have permission for Owner Chat!"));
		assertTrue(StaffChat.staffchat.isEmpty());
	}

	@Test
	public void staffChatReachesOnlyStaffOfTheChannelsLevel() throws Exception {
		// Bob's mod rank is below the admin channel, and Carol has a rank but not the staffchat
		// permission, so only Alice and the console may see the line.
		String out = run("join Alice staffminus.staffchat staffminus.staffrank.admin", "join Bob staffminus.staffchat staffminus.staffrank.mod",
				"join Carol staffminus.staffrank.owner", "cmd Alice staffchat admin", "chat Alice hello staff");
		String line = "§7[§a§lAdminChat§7] §bAlice§r: hello staff";
		assertTrue(out.contains("[Alice] " + line));
		assertTrue(out.contains("[console] " + line));
		assertFalse(out.contains("[Bob] " + line));
		assertFalse(out.contains("[Carol] " + line));
		assertFalse(out.contains("<Alice>"));
	}

	@Test
	public void staffChatFromAPlayerWhoLostTheirRankIsCancelled() throws Exception {
		// The channel entry is kept by UUID across the quit, so Alice rejoins still in admin chat
		// but without a rank; her next plain message reaching Bob shows that her chat is public
		// again after the cancelled one.
		String out = run("join Alice staffminus.staffchat staffminus.staffrank.admin", "join Bob", "cmd Alice staffchat admin", "quit Alice",
				"join Alice staffminus.staffchat", "chat Alice secret plans", "chat Alice hello");
		assertTrue(out.contains("[server] Player Alice has access to staffchat without a staff rank! Cancelling their staffchat message!"));
		assertFalse(out.contains("secret plans"));
		assertTrue(out.contains("[Bob] <Alice> hello"));
	}

	@Test
	public void freezeHoldsThePlayerAndBansOnQuit() throws Exception {
		// The second freeze after the rejoin prints "unfroze", which shows the frozen flag lasted
		// through the quit; ban is not a plug-in command, so the server only prints it.
		String out = run("join Bob", "cmd console freeze Bob", "move Bob 5 64 5", "chat Bob let me go", "quit Bob",
				"join Bob", "cmd console freeze Bob", "move Bob 5 64 5");
		assertTrue(out.contains("[console] §cYou froze the player Bob!"));
		assertTrue(out.contains("[Bob] §cYou are frozen!"));
		// The move case keeps a teleported player where the listener put it, so the frozen Bob
		// stays at the spawn point.
		assertTrue(out.contains("[server] Bob stands at 0.0 64.0 0.0"));
		assertFalse(out.contains("let me go"));
		assertTrue(out.contains("[server] console ran: ban Bob Leaving while frozen"));
		assertTrue(out.contains("[console] §cYou unfroze the player Bob!"));
		assertTrue(out.contains("[server] Bob stands at 5.0 64.0 5.0"));
	}

	@Test
	public void freezeRefusals() throws Exception {
		// A missing name and an unknown name both print the usage line, hence two copies.
		String out = run("join Bob", "cmd Bob freeze Bob", "cmd console freeze", "cmd console freeze Nobody");
		assertTrue(out.contains("[Bob] §cYou do not have permission to use this command!"));
		String usage = "[console] §cInvalid Arguments: Use /freeze <Player Name>\n";
		assertTrue(out.contains(usage + usage));
		assertTrue(Frozen.frozen.isEmpty());
	}

	@Test
	public void silentConnectHidesStaffJoinAndLeave() throws Exception {
		String staff = "Alice staffminus.silentconnect staffminus.staffrank.admin staffminus.staffjoin staffminus.staffleave";
		String out = run("join Bob", "cmd Bob silentconnect", "join " + staff, "cmd Alice silentconnect", "quit Alice", "join " + staff,
				"cmd Alice silentconnect");
		assertTrue(out.contains("[Bob] §cError: You do not have permission to use this command!"));
		assertTrue(out.contains("[Alice] §cToggled on Silent Connect!"));
		assertTrue(out.contains("[Alice] §cToggled off Silent Connect!"));
		assertTrue(out.contains("StaffJoin"));
		// After Alice turns silent connect on, no later line, including her quit and rejoin, may
		// mention staff.
		assertFalse(out.substring(out.indexOf("Toggled on")).contains("Staff"));
	}

	@Test
	public void staffJoinAndLeaveAreAnnounced() throws Exception {
		String out = run("join Bob", "join Alice staffminus.staffrank.admin staffminus.staffjoin staffminus.staffleave",
				"join Olga staffminus.staffrank.owner staffminus.staffjoin", "join Mo staffminus.staffrank.mod", "quit Alice");
		assertTrue(out.contains("[Bob] §4[§aStaffJoin§4] §b§lAdmin Alice has joined the server! §4§lBow down to Alice!"));
		assertTrue(out.contains("[Bob] §4[§aStaffLeave§4] §b§lAdmin Alice has left the server!"));
		assertTrue(out.contains("[StaffMinus] §4[§aOwnerJoin§4] §e§lThe Owner of the server has joined!"));
		assertFalse(out.contains("Dont give mods"));
	}

	@Test
	public void cpsCountsTheTestedPlayersClicksFor200Ticks() throws Exception {
		// Three of Bob's clicks count and Alice's does not; the test ends at tick 200, and 200
		// ticks at 20 per second is 10 seconds, so 3 / 10 gives 0.3. The help line proves no
		// result came at tick 199, and the final restart proves the finished test was removed.
		String out = run("join Alice", "join Bob", "cmd Alice cps Bob", "cmd console cps", "cmd console cps Nobody", "cmd console cps Bob",
				"click Bob", "click Bob", "click Bob", "click Alice", "cmd console cps Bob", "tick 199", "cmd console help", "tick 1", "cmd console cps Bob");
		assertTrue(out.contains("[Alice] §cYou do not have permission to use this command!"));
		String usage = "[console] §cError: Invalid Arguments \n /cps <player name>\n";
		assertTrue(out.contains(usage + usage + "[console] §bStarting CPS test on Bob aka Bob.\n[console] §cError: That player is already being tested.\n"
				+ "[server] console ran: help\n[console] §bCPS of Bob aka Bob is 0.3.\n[console] §bStarting CPS test on Bob aka Bob."));
	}

	@Test
	public void vanishSendsEveryOnlinePlayerARemovePacket() throws Exception {
		String out = run("join Alice", "join Bob", "cmd Alice vanish");
		// The vanished player gets the remove packet as well as Bob, in join order.
		assertTrue(out.contains("[Alice] packet PlayerInfo REMOVE_PLAYER Alice\n[Bob] packet PlayerInfo REMOVE_PLAYER Alice\n"));
		assertFalse(out.contains("Exception"));
	}

	@Test
	public void playersWhoLogInLaterGetARemovePacketForEachVanishedPlayer() throws Exception {
		String out = run("join Alice", "join Bob", "cmd Alice vanish", "cmd Bob vanish", "join Carol");
		// A player who joins later is sent one remove packet for each player who is already
		// vanished.
		assertTrue(out.contains("[Carol] packet PlayerInfo REMOVE_PLAYER Alice\n[Carol] packet PlayerInfo REMOVE_PLAYER Bob\n"));
		assertFalse(out.contains("Exception"));
	}
}
