// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File configFile;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the stand-in server before onEnable: the data folder is plugins/NAME/. */
	public final void init(String name) {
		configFile = new File(new File("plugins", name), "config.yml");
		logger = CraftServer.logger(name);
	}

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	/** Loads config.yml from the data folder the first time, when it is there. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				if (configFile.isFile()) config.load(configFile);
			} catch (IOException e) {
				logger.severe("Cannot load " + configFile + ": " + e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.severe("Could not save config to " + configFile + ": " + e);
		}
	}
}
