// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent
{
	private Player player;
	private Action action;
	private Block block;

	/**
	 * Bukkit's constructor also takes an item and block face.
	 */
	public PlayerInteractEvent(Player pPlayer, Action pAction, Block pBlock)
	{
		player = pPlayer;
		action = pAction;
		block = pBlock;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Action getAction()
	{
		return action;
	}

	public Block getClickedBlock()
	{
		return block;
	}
}
