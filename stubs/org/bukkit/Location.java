// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	private World world;
	private double x;
	private double y;
	private double z;

	public Location(World pWorld, double pX, double pY, double pZ)
	{
		world = pWorld;
		x = pX;
		y = pY;
		z = pZ;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public Block getBlock()
	{
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	@Override
	public String toString()
	{
		// Unlike Bukkit's Location, shows only the three coordinates, space-separated.
		return x + " " + y + " " + z;
	}
}
