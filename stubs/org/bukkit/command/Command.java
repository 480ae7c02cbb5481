// Stand-in for Bukkit's Command.
package org.bukkit.command;

public abstract class Command
{
	private String name;
	private String usage;

	protected Command(String pName, String pUsage)
	{
		name = pName;
		usage = pUsage;
	}

	public String getName()
	{
		return name;
	}

	public String getUsage()
	{
		return usage;
	}
}
