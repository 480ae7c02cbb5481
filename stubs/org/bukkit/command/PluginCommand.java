// Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command
{
	private CommandExecutor executor;

	public PluginCommand(String pName, String pUsage)
	{
		super(pName, pUsage);
	}

	public void setExecutor(CommandExecutor pExecutor)
	{
		executor = pExecutor;
	}

	public CommandExecutor getExecutor()
	{
		return executor;
	}
}
