// Stand-in for the Bukkit API's JavaPlugin: its data folder is <folder of the jar>/<name in plugin.yml>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final String name = new FileConfiguration(getClass().getResource("/plugin.yml")).getString("name");
	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin() {
		try {
			File jar = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			configFile = new File(jar.getParentFile(), name + "/config.yml");
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public FileConfiguration getConfig() {
		try {
			if (config == null) {
				config = new FileConfiguration(configFile.toURI().toURL(), getClass().getResource("/config.yml"));
			}
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try {
				// A plug-in without a bundled config.yml gets a NullPointerException here, whereas
				// Bukkit throws IllegalArgumentException for a missing embedded resource.
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
