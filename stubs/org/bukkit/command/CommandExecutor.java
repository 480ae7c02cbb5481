// Stand-in for Bukkit's CommandExecutor.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand(CommandSender pSender, Command pCommand, String pLabel, String[] pArgs);
}
