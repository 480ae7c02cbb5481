// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String pMessage);

	boolean hasPermission(String pName);
}
