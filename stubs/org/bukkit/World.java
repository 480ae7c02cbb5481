// Stand-in for Bukkit's World.
package org.bukkit;

import org.bukkit.block.Block;

public interface World
{
	Block getBlockAt(int pX, int pY, int pZ);

	void playSound(Location pLocation, Sound pSound, float pVolume, float pPitch);
}
