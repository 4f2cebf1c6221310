// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	interface FileAction { void run(File file) throws IOException; }

	Map<Object, PluginCommand> commands = new HashMap<>();
	File configFile;
	FileConfiguration config;

	public final void init(File plugins, Map<String, ?> description)
	{
		configFile = new File(plugins, description.get("name") + "/config.yml");
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(name, new PluginCommand());
	}

	public void onEnable() { }
	public void onDisable() { }
	public Server getServer() { return Bukkit.getServer(); }
	public PluginCommand getCommand(String name) { return commands.get(name); }
	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	/**
	 * Merges no jar defaults, unlike Bukkit, which falls back to them key by key.
	 */
	public void reloadConfig() { config = new FileConfiguration(); onConfigFile(file -> config.load(file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml"))); }
	/**
	 * A failed save throws here, where Bukkit logs it instead.
	 */
	public void saveConfig() { onConfigFile(getConfig()::save); }
	public void saveDefaultConfig() { if (!configFile.exists()) onConfigFile(file -> Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath())); }

	void onConfigFile(FileAction action)
	{
		configFile.getParentFile().mkdirs();
		try
		{
			action.run(configFile);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
