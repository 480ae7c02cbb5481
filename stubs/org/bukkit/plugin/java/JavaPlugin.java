// Stand-in for Bukkit's JavaPlugin: what a plugin gets from the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	// Called by the server before onEnable.
	public void init(Server pServer, File pDataFolder, Map<String, PluginCommand> pCommands)
	{
		server = pServer;
		dataFolder = pDataFolder;
		commands = pCommands;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public PluginCommand getCommand(String pName)
	{
		return commands.get(pName);
	}

	/**
	 * Bukkit also copies defaults from the jar's config.yml; this only loads the data folder's
	 * file.
	 */
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}

		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch (IOException e)
		{
			System.out.println("Cannot save config.yml: " + e);
		}
	}
}
