/*
 * Acts as the plugin's entry point, wiring every feature together when the server enables it.
 * onEnable first works out the server implementation's package suffix for the vanish packet code,
 * then registers the event listeners and writes the config defaults, then binds each command name
 * to its executor. Most listeners and executors receive this instance so they can read the shared
 * config and colour messages through cc. The config built in addConfigDefaults holds the rank
 * list, the permission template and the rank numbers that PermissionLevel reads on each login,
 * plus the message texts used by the features.
 */
package me.cydero.staffminus;

import java.util.UUID;

import me.cydero.staffminus.cpstest.CPSCMD;
import me.cydero.staffminus.cpstest.CPSInteractHandler;
import me.cydero.staffminus.freeze.FreezeCMD;
import me.cydero.staffminus.freeze.FrozenHandler;
import me.cydero.staffminus.staffchat.StaffChatCMD;
import me.cydero.staffminus.staffchat.StaffChatHandler;
import me.cydero.staffminus.staffconnect.StaffJoin;
import me.cydero.staffminus.staffconnect.StaffLeave;
import me.cydero.staffminus.staffconnect.StaffSilentJoinOrLeaveCMD;
import me.cydero.staffminus.vanish.VanishCMD;
import me.cydero.staffminus.vanish.VanishPackets;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffMinus extends JavaPlugin {

	@Override
	public void onEnable() {
		// Establishes the nms version when it loads and logs it to console.
		VanishPackets.nmsversion = getServer().getClass().getPackage().getName();
		// Keeps only the text after the last dot of the server class's package, so a package
		// "a.b.c.vX" gives "vX"; with no dot, lastIndexOf returns -1 and the whole name is kept.
		VanishPackets.nmsversion = VanishPackets.nmsversion.substring(VanishPackets.nmsversion.lastIndexOf(".") + 1);
		getLogger().info("Establishing NMS Version as \"" + VanishPackets.nmsversion + "\".");
		addEventListeners();
		addConfigDefaults();
		// Initializing command classes
		Bukkit.getPluginCommand("staffchat").setExecutor(new StaffChatCMD(this));
		Bukkit.getPluginCommand("freeze").setExecutor(new FreezeCMD(this));
		Bukkit.getPluginCommand("silentconnect").setExecutor(new StaffSilentJoinOrLeaveCMD(this));
		Bukkit.getPluginCommand("cps").setExecutor(new CPSCMD(this));
		// VanishCMD is the only executor built without the plugin instance, so it cannot reach the
		// config or cc through it.
		Bukkit.getPluginCommand("vanish").setExecutor(new VanishCMD());
	}


	public void addEventListeners() {
		// Initializing event listener classes
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new FrozenHandler(this), this);
		pm.registerEvents(new StaffChatHandler(this), this);
		// Registration order does not decide which listener runs first; PermissionLevel uses
		// HIGHEST on login and MONITOR on quit so its per-player maps are filled early and cleared
		// after other quit handlers.
		pm.registerEvents(new PermissionLevel(this), this);
		pm.registerEvents(new StaffJoin(this), this);
		pm.registerEvents(new StaffLeave(this), this);
		pm.registerEvents(new CPSInteractHandler(), this);
		pm.registerEvents(new VanishPackets(), this);
	}

	public void addConfigDefaults() {
		// Initializing main config and savings its defaults
		FileConfiguration c = getConfig();
		c.options().header("##################################\n\n"
				+  "  Staff Minus v:[DevBuild 0.0.3]\n\n" +
				"##################################");
		// Yields the list mod, admin, owner; PermissionLevel walks it in this order and looks up a
		// permission and a rank number for each name.
		c.addDefault("PermissionLevels.ranks", new ListBuilder(UUID.randomUUID()).add("mod").add("admin").add("owner").get());
		// Each rank name replaces %staffrank%, so "admin" becomes the permission
		// "staffminus.staffrank.admin".
		c.addDefault("PermissionLevels.staffperm", "staffminus.staffrank.%staffrank%");
		// PermissionLevel only reads rank.<name> for names in the ranks list, so this comments key
		// under rank is never taken as a level.
		c.addDefault("PermissionLevels.rank.comments", "Higher integers override the lower integers (Lowers cant ban highers, highers can ban lowers, stuff like that)");
		// A player holding both the mod and admin permissions is stored at level 2, since a later
		// rank only overwrites when its number is higher; their stored name is the last matching
		// rank in list order.
		c.addDefault("PermissionLevels.rank.mod", 1);
		c.addDefault("PermissionLevels.rank.admin", 2);
		c.addDefault("PermissionLevels.rank.owner", 3);

		c.addDefault("staffconnect.silentconnect.perm", "staffminus.silentConnect");
		c.addDefault("staffconnect.silentconnect.noPerm", "&cError: You do not have permission to use this command!");
		c.addDefault("staffconnect.silentconnect.toggledOn", "&cToggled on Silent Connect!");
		c.addDefault("staffconnect.silentconnect.toggledOff", "&cToggled off Silent Connect!");
		c.addDefault("staffconnect.joinPerm", "staffminus.staffjoin");
		c.addDefault("staffconnect.leavePerm", "staffminus.staffleave");

		// These per-rank sections repeat the rank names, so a rank added to the list has no
		// entries here until keys for it are added.
		c.addDefault("staffconnect.logToConsole.mod", false);
		c.addDefault("staffconnect.logToConsole.admin", false);
		c.addDefault("staffconnect.logToConsole.owner", true);

		c.addDefault("staffconnect.messageOptions.broadcastMessageToAll", true);
		c.addDefault("staffconnect.messageOptions.setLeaveOrJoinMessage", false);
		c.addDefault("staffconnect.join.comments", "You can use the %name% for the name of the player or %dname% for the display name of the player");
		c.addDefault("staffconnect.join.mod", "Dont give mods the perm, they shouldn't be announced (You chose) :>");
		c.addDefault("staffconnect.join.admin", "&4[&aStaffJoin&4] &b&lAdmin %name% has joined the server! &4&lBow down to %dname%!");
		c.addDefault("staffconnect.join.owner", "&4[&aOwnerJoin&4] &e&lThe Owner of the server has joined!");
		c.addDefault("staffconnect.leave.mod", "Dont give mods the perm, they shouldn't be announced (You chose) :>");
		c.addDefault("staffconnect.leave.admin", "&4[&aStaffLeave&4] &b&lAdmin %name% has left the server!");
		c.addDefault("staffconnect.leave.owner", "&4[&aOwnerLeave&4] &e&lThe Owner of the server has left!");

		c.addDefault("staffchat.perm", "staffminus.staffchat");
		c.addDefault("staffchat.noPerm", "&cError: You do not have permission to use this command!");
		c.addDefault("staffchat.consoleSender", "&cError: You must be a player to use Staff Chat (UUID based)!");
		c.addDefault("staffchat.invalidArgs", "&cError: Invalid arguments! Try /staffchat <Chat>\n&cYou have access to ");
		c.addDefault("staffchat.chats.mod", "&6Mod Chat! (Mod)");
		c.addDefault("staffchat.chats.admin", "&6&lAdmin Chat! (Admin)");
		c.addDefault("staffchat.chats.owner", "&4Owner Chat! (Owner)");

		c.addDefault("staffchat.formats.comments", "You can use the %name% for the name of the player or %dname% for the display name of the player");
		c.addDefault("staffchat.formats.mod", "&7[&6ModChat&7] &b%name%&r: %message%");
		c.addDefault("staffchat.formats.admin", "&7[&a&lAdminChat&7] &b%name%&r: %message%");
		c.addDefault("staffchat.formats.owner", "&7[&4OwnerChat&7] &b%name%&r: %message%");

		c.addDefault("staffchat.noPermToChat.mod", "This wont happen because the lowest rank is mod by default,\n so anyone lower will have no staff rank.\n Change this if you have a lower staff rank like helper");
		c.addDefault("staffchat.noPermToChat.admin", "&6&lYou do not have permission for Admin Chat!");
		c.addDefault("staffchat.noPermToChat.owner", "&4You do not have permission for Owner Chat!");
		c.addDefault("staffchat.toggleChat.mod", "&6You have toggled Mod Chat!");
		c.addDefault("staffchat.toggleChat.admin", "&6&lYou have toggled Admin Chat!");
		c.addDefault("staffchat.toggleChat.owner", "&4You have toggled Owner Chat!");

		c.addDefault("staffchat.logMessageToConsole.mod", false);
		c.addDefault("staffchat.logMessageToConsole.admin", true);
		c.addDefault("staffchat.logMessageToConsole.owner", true);

		c.addDefault("freeze.unfreeze", "&cYou unfroze the player %player%!");
		c.addDefault("freeze.freeze", "&cYou froze the player %player%!");
		c.addDefault("freeze.banCommand", "ban %player% Leaving while frozen");
		c.addDefault("freeze.banOnLogout", true);
		c.addDefault("freeze.frozen", "&cYou are frozen! If you logout you will be banned!\n"
				+ " Join our Discord so we can handle this out!\n https://discord.gg/weirdUrlCuzItsASuckyServer");
		c.addDefault("freeze.invalidArgs", "&cInvalid Arguments: Use /freeze <Player Name>");
		c.addDefault("freeze.isntOnline", "&cWarning: User is not online, but freezing them anyway");
		c.addDefault("freeze.perm", "staffminus.freeze");
		c.addDefault("freeze.noPerm", "&cYou do not have permission to use this command!");
		
		c.addDefault("cps.cmdPerm", "staffminus.cps");
		c.addDefault("cps.cmdNoPerm", "&cYou do not have permission to use this command!");
		c.addDefault("cps.invalidArgs", "&cError: Invalid Arguments \n /cps <player name>");
		c.addDefault("cps.alreadyBeingTesting", "&cError: That player is already being tested.");
		c.addDefault("cps.startTest", "&bStarting CPS test on %dname% aka %name%.");
		c.addDefault("cps.endTest", "&bCPS of %dname% aka %name% is %cps%.");

		// addDefault only registers in-memory defaults; copyDefaults makes them part of the config
		// so saveConfig writes them to disk, filling only missing keys and keeping values an owner
		// already changed.
		c.options().copyHeader(true);
		c.options().copyDefaults(true);
		saveConfig();
		
	}
	
	/**
	 * Turns '&' colour codes into Minecraft colour codes, so "&cError" is shown as red "Error";
	 * every configured message passes through here before sending.
	 */
	public String cc(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}

}
