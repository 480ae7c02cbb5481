// Stand-in for Bukkit's Material: air and the pressure plates.
package org.bukkit;

public enum Material
{
	AIR, STONE_PLATE, WOOD_PLATE, IRON_PLATE, GOLD_PLATE
}
