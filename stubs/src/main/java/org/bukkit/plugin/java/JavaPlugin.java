// Stand-in for Bukkit's plug-in base: its server, plugin.yml and data folder's config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File file;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public final void init(Server server, File folder, PluginDescriptionFile description) {
		this.server = server;
		this.file = new File(folder, "config.yml");
		this.description = description;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Only the data folder's config.yml is read, with no defaults taken from the plug-in jar's
	 * config.yml, unlike Bukkit, which loads those as defaults.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			if (file.exists()) {
				Map<String, Object> keys = new Yaml().load(Files.readString(file.toPath()));
				if (keys != null) {
					config.putAll(keys);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(config));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
