/*
 * Handles the in-game /telp command, dispatching on its first argument to create, set or delete
 * named teleports through the plugin's TeleportManager. A teleport is built in two steps. CREATE
 * records the pressure plate the player stands on as the origin. SET, run later at the
 * destination, records where to arrive, so SET needs the name to exist already. Each branch
 * answers the sender with a coloured chat message, and all three subcommands are gated by the same
 * telp.create permission.
 */
package me.fba.Teleport;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_12_R1.CommandExecute;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands extends CommandExecute implements Listener, CommandExecutor
{
	private Teleport plugin;
	/**
	 * Matched against cmd.getName() below; Teleport also uses it to look up the command this
	 * executor is registered on, so both uses agree.
	 */
	public String cmd1 = "telp";

	public Commands(Teleport pPlugin)
	{
		plugin = pPlugin;
	}
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {    	 	
    	// Console and other non-player senders skip everything and get the rejection message at
    	// the end, with false returned.
    	if (sender instanceof Player)
    	{
    		if (cmd.getName().equalsIgnoreCase(cmd1)) 
    		{
    			// Checked before args[0] is read, so an empty argument list cannot throw
    			// ArrayIndexOutOfBoundsException.
    			if (args.length == 0)
    			{
        			sender.sendMessage(ChatColor.RED + "** TELP - SUBCOMMAND NOT PROVIDED **");
        			return true;
    			}
    			
    			Player player = (Player) sender;
    			
    			// Upper-casing makes the subcommand case-insensitive, so create, Create and CREATE
    			// all reach the CREATE case. No case uses break, but every path inside a case ends
    			// in return, so control never falls into the next case.
    			switch (args[0].toUpperCase())
    			{
	    			case "CREATE":
	    				// args[1] is the teleport name; with only the subcommand given there is
	    				// nothing to store.
	    				if (args.length == 1)
	    				{
	    					sender.sendMessage(ChatColor.RED + "** TELP - NO NAME GIVEN FOR THE TELEPORT **");
	    					return true;
	    				}
	    				
	    				if (sender.hasPermission("telp.create")) 
	    				{
	    					Location loc = player.getLocation();
	    					// getBlock() gives the block at the player's position, which for a
	    					// player standing on a pressure plate is the plate itself.
	    					Block block = loc.getBlock();
	    					
	    					if (block.getType() == Material.STONE_PLATE || block.getType() == Material.WOOD_PLATE ||block.getType() == Material.IRON_PLATE || block.getType() == Material.GOLD_PLATE)
	    					{
		        				// Refusing an existing name keeps CREATE from overwriting a
		        				// teleport's origin; moving it means DELETE then CREATE.
		        				if (!plugin.getTeleportManager().teleportExist(args[1]))
		        				{
			        				// Stores the block's location rather than the player's, so the
			        				// origin is a whole-block coordinate.
			        				plugin.getTeleportManager().createTeleport(args[1], block.getLocation());
			        				
		        					sender.sendMessage(ChatColor.GREEN + "** TELP - TELEPORT CREATED SUCCESSFULLY **");
		        					sender.sendMessage(ChatColor.GREEN + "To complete your teleport, you must go to your destination");
		        					sender.sendMessage(ChatColor.GREEN + "and type /telp set <name>");
		        					return true;
		        				}
		        				else
		        				{
		        					sender.sendMessage(ChatColor.RED + "** TELP - THIS TELEPORT ALREADY EXIST **");
		        					return true;
		        				}
	    					}
	    					else
	    					{
								sender.sendMessage(ChatColor.RED + "** TELP - YOU MUST STAND OVER A PLATE TO BE ABLE TO CREATE A TELEPORT **");
		        				return true;
	    					}
	    				}
	    				else
	    				{
		    				sender.sendMessage(ChatColor.RED + "** TELP - YOU DO NOT HAVE PERMISSION TO CREATE/SET TELEPORT **");
		    				return true;
	    				}
	    				
	    			case "SET":
	    				if (args.length == 1)
	    				{
	    					sender.sendMessage(ChatColor.RED + "** TELP - NO NAME GIVEN FOR THE TELEPORT **");
	    					return true;
	    				}
	    				
	    				if (sender.hasPermission("telp.create")) 
	    				{
	    					// SET only adds the destination to a teleport made by CREATE; it is
	    					// the only step that writes the to values read when a player is
	    					// teleported.
	    					if (plugin.getTeleportManager().teleportExist(args[1]))
	    					{
	    						// Uses the player's exact position, fractions included, unlike
	    						// CREATE which stores the plate block.
	    						plugin.getTeleportManager().setTeleport(args[1], player.getLocation());
	    						
	    						sender.sendMessage(ChatColor.GREEN + "** TELP - TELEPORT SETTED SUCCESSFULLY **");
	        					return true;
	    					}
	    					else
	    					{
								sender.sendMessage(ChatColor.RED + "**TELP - THIS TELEPORT DOES NOT EXIST **");
								return true;
	    					}
	    				}
	    				else
	    				{
		    				sender.sendMessage(ChatColor.RED + "** TELP - YOU DO NOT HAVE PERMISSION TO CREATE/SET TELEPORT **");
		    				return true;
	    				}
	    				
	    			case "DELETE":
	    				if (args.length == 1)
	    				{
							sender.sendMessage(ChatColor.RED + "** TELP - NO NAME GIVEN FOR THE TELEPORT **");
	    					return true;
	    				}
    					
	    				// Deletion reuses telp.create; there is no separate delete permission.
	    				if (!sender.hasPermission("telp.create"))
	    				{
		    				sender.sendMessage(ChatColor.RED + "** TELP - YOU DO NOT HAVE PERMISSION TO DELETE TELEPORT **");
		    				return true;
	    				}
	    				
	    				if (plugin.getTeleportManager().teleportExist(args[1]))
	    				{
	    					plugin.getTeleportManager().deleteTeleport(args[1]);
	    					
	    					sender.sendMessage(ChatColor.GREEN + "** TELP - TELEPORT DELETED SUCCESSFULLY **");
		        			return true;
	    				}
	    				else
	    				{
	    					sender.sendMessage(ChatColor.RED + "** TELP - THIS TELEPORT DOES NOT EXIST **");
	    					return true;
	    				}

	    			// Falls out of the switch to the return true below, so Bukkit does not also
	    			// print the command's usage.
	    			default:
	    				sender.sendMessage(ChatColor.RED + "** TELP - SUBCOMMAND UNRECOGNIZED **");
    			}
    		}
    		
    		return true;
    	}
    	
    	// Returning false makes Bukkit also send the usage text registered for the command.
    	sender.sendMessage(ChatColor.RED + " ** ONLY INGAME PLAYER CAN USE THIS COMMAND **");
        return false;
    }
}
