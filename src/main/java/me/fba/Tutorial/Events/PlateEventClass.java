package me.fba.Tutorial.Events;

import me.fba.Teleport.Teleport;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlateEventClass implements Listener
{
	private Teleport plugin;

	public PlateEventClass(Teleport pPlugin)
	{
		plugin = pPlugin;
	}

	@EventHandler
	public void onPlate(PlayerInteractEvent pEvent)
	{
		// A player treading on a plate fires PHYSICAL; the start is stored as the plate's block position.
		if (pEvent.getAction() == Action.PHYSICAL)
		{
			String name = plugin.getTeleportManager().findByLocation(pEvent.getClickedBlock().getLocation());

			// findByLocation gives an empty string, not null, when no teleport starts within reach
			// of this block.
			if (!name.equals(""))
			{
				plugin.getTeleportManager().teleportPlayerTo(name, pEvent.getPlayer());
			}
		}
	}
}
