/*
 * Keeps named teleports in teleports.yml in the plugin data folder, each entry holding a from
 * origin and a to destination as X, Y and Z values. init() must run before any other method,
 * because it creates the file and loads the in-memory configuration that the other methods read.
 * Each write method changes the in-memory configuration and then saves the whole file.
 * findByLocation maps a position back to a teleport name, and teleportPlayerTo moves a player to
 * that teleport's destination after a delay.
 */
package me.fba.Teleport;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TeleportManager
{
	private Teleport plugin;
	private File _teleportFile;
	private FileConfiguration _teleportConfig;
	
	public TeleportManager(Teleport pPlugin)
	{
		plugin = pPlugin;
	}
	
	public void init()
	{
		if(!(plugin.getDataFolder().exists()))
		{
			plugin.getDataFolder().mkdir();
		}
		
		_teleportFile = new File(plugin.getDataFolder(), "teleports.yml"); 
			
		if (!_teleportFile.exists())
		{
			try
			{
				// If creation fails the error is only reported, and loading still runs below.
				_teleportFile.createNewFile();
			}
			catch (IOException e)
			{
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "** TELP - CAN NOT CREATE TELEPORTS.YML FILE **");
			}
		}
		
		_teleportConfig = YamlConfiguration.loadConfiguration(_teleportFile);
		
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "** TELP - TELEPORTS.YML FILE CREATED AND LOADED **");
	}
	
	public FileConfiguration getTeleports() 
	{
	    return _teleportConfig;
	}
	
	public void saveTeleports() 
	{		
	    try 
	    {
	        _teleportConfig.save(_teleportFile);
	        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "** TELP - TELEPORTS.YML FILE SAVED **");
	    }
	    catch (IOException e) 
	    {
	        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "** TELP - CAN NOT SAVE TELEPORTS.YML FILE **");
	    }
	}
	
	public void reloadTeleports() 
	{
	    _teleportConfig = YamlConfiguration.loadConfiguration(_teleportFile);
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "** TELP - TELEPORTS.YML FILE RELOADED **");
	}
	
	public boolean teleportExist(String pName)
	{
		// True as soon as CREATE has stored the name, even before SET adds a destination.
		if (_teleportConfig.contains(pName))
		{
			return true;
		}
		
		return false;
	}

	public void createTeleport(String pName, Location pLocation)
	{
		_teleportConfig.set(pName, "");
		// The int cast truncates before floor, so a coordinate of 12.7 is stored as 12.0.
		_teleportConfig.set(pName + ".from.X", Math.floor((int) pLocation.getX()));
		_teleportConfig.set(pName + ".from.Y", Math.floor((int) pLocation.getY()));
		_teleportConfig.set(pName + ".from.Z", Math.floor((int) pLocation.getZ()));
		saveTeleports();
	}
	
	public void setTeleport(String pName, Location pLocation)
	{
		_teleportConfig.set(pName + ".to.X", pLocation.getX());
		_teleportConfig.set(pName + ".to.Y", pLocation.getY());
		_teleportConfig.set(pName + ".to.Z", pLocation.getZ());
		saveTeleports();
	}
	
	public void deleteTeleport(String pName)
	{
		// Setting a path to null removes it together with its from and to children.
		_teleportConfig.set(pName, null);
		saveTeleports();
	}
	
	public String findByLocation(Location pLocation)
	{
		// getKeys(false) lists only top-level keys, which are the teleport names.
		for (String key: this._teleportConfig.getKeys(false))
		{
			// Truncated the same way createTeleport stored the origin, so a position of 10.6,
			// 64.0, 20.3 becomes 10, 64, 20.
			int X = (int) pLocation.getX();
			int Y = (int) pLocation.getY();
			int Z = (int) pLocation.getZ();
			
			// Reads back as ints the double values that createTeleport wrote.
			int cX = _teleportConfig.getInt(key + ".from.X");
			int cY = _teleportConfig.getInt(key + ".from.Y");
			int cZ = _teleportConfig.getInt(key + ".from.Z");
			
			// X may differ by up to three blocks, Y and Z must match exactly
			if (cX >= X - 3 && cX <= X + 3 && cY == Y && cZ == Z)
			{
				return key;
			}
		}
		
		// An empty string, not null, means no teleport matched. When several match, the first key
		// in iteration order wins.
		return "";
	}
	
	public void teleportPlayerTo(String pName, final Player pPlayer)
	{		
		// Destination values that are missing, as when SET was never run, come back as 0.0.
		Double X = _teleportConfig.getDouble(pName + ".to.X");
		Double Y = _teleportConfig.getDouble(pName + ".to.Y");
		Double Z = _teleportConfig.getDouble(pName + ".to.Z");
		
		// Built in the player's current world, since the file stores no world.
		final Location teleportLocation = new Location (pPlayer.getWorld(), X, Y, Z);
		
		// The sound plays at the player's starting point right away; only the move itself is
		// delayed.
		pPlayer.getWorld().playSound(pPlayer.getLocation(), Sound.BLOCK_PORTAL_TRAVEL, 1, 1);
		
		// The delay of 2 * 20 ticks is 40 ticks, about two seconds at the server's normal 20 ticks
		// per second.
		new BukkitRunnable() 
		{
            public void run() 
            {
            	pPlayer.teleport(teleportLocation);
            }
        }.runTaskLater(plugin, (2 * 20));
	}

}
