// Stand-in for Bukkit: holds the running server.
package org.bukkit;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server pServer)
	{
		// Unlike Bukkit, which refuses a second server, this replaces it.
		server = pServer;
	}
}
