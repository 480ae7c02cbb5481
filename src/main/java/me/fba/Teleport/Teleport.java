/*
 * Plugin entry point that, on enable, registers the /telp executor, creates and initialises the
 * TeleportManager that loads teleports.yml, registers a plate event listener and writes the
 * default config. Other classes reach the manager through getTeleportManager().
 */
package me.fba.Teleport;

import me.fba.Tutorial.Events.PlateEventClass;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.plugin.java.JavaPlugin;

public class Teleport extends JavaPlugin
{
	private String version = "1.0.0";
	private Commands commands;
	/**
	 * Static, so every Teleport instance returns the same manager; it stays null until onEnable
	 * runs.
	 */
	private static TeleportManager _teleportManager;
	
    @Override
    public void onEnable()
    {
    	commands = new Commands(this);
    	// getCommand returns null if telp is not declared in the plugin description, and this call
    	// would then throw.
    	getCommand(commands.cmd1).setExecutor(this.commands);
    	
    	_teleportManager = new TeleportManager(this);
    	_teleportManager.init();

    	getServer().getPluginManager().registerEvents(new PlateEventClass(this), this);
    	
    	loadConfig();

    	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "\n\n** TELEPORT VERSION " + version + " HAS BEEN ENABLED **\n\n");
    }
    
    @Override
    public void onDisable() 
    {
    	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "\n\n** TELEPORT VERSION " + version +" HAS BEEN DISABLED **\n\n");
    }
    
    public void loadConfig() 
    {
    	getConfig().options().copyDefaults(true);
    	saveConfig();
    }
    
    public TeleportManager getTeleportManager()
    {
    	return _teleportManager;
    }
}
