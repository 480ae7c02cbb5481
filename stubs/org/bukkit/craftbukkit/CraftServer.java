// Stand-in for the Minecraft server: loads the plugin that plugin.yml names and plays a session read from standard input.
package org.bukkit.craftbukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import net.md_5.bungee.api.ChatColor;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server, PluginManager, World, ConsoleCommandSender
{
	// Every line the server printed.
	public final List<String> printed = new ArrayList<>();
	public final CraftPlayer player = new CraftPlayer();
	public final JavaPlugin plugin;
	private final Map<String, Material> blocks = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public CraftServer(File pPlugins) throws Exception
	{
		Bukkit.setServer(this);
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		ConfigurationSection declared = description.getConfigurationSection("commands");
		Map<String, PluginCommand> commands = new HashMap<>();

		for (String name : declared.getKeys(false))
		{
			commands.put(name, new PluginCommand(name, declared.getString(name + ".usage")));
		}

		pPlugins.mkdirs();
		plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.init(this, new File(pPlugins, description.getString("name")), commands);
		plugin.onEnable();
	}

	public static void main(String[] pArgs) throws Exception
	{
		CraftServer server = new CraftServer(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			server.handle(line);
		}

		server.plugin.onDisable();
	}

	public void handle(String pLine) throws Exception
	{
		String[] words = pLine.trim().split("\\s+");

		switch (words[0])
		{
			case "console":
				dispatch(this, Arrays.copyOfRange(words, 1, words.length));
				break;
			case "at":
				player.location = new Location(this, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				print("player at " + player.location);
				break;
			case "plate":
				blocks.put(words[1] + " " + words[2] + " " + words[3], Material.valueOf(words[4]));
				break;
			case "step":
				fire(new PlayerInteractEvent(player, Action.PHYSICAL, player.location.getBlock()));
				break;
			case "wait":
				for (int i = Integer.parseInt(words[1]); i > 0; i--)
				{
					tick++;

					for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet()))
					{
						if (task.getValue() <= tick)
						{
							tasks.remove(task.getKey());
							task.getKey().run();
						}
					}
				}
				print("tick " + tick);
				break;
			case "op":
			case "deop":
				player.op = words[0].equals("op");
				break;
			default:
				if (words[0].startsWith("/"))
				{
					words[0] = words[0].substring(1);
					dispatch(player, words);
				}
				else
				{
					print("unknown line: " + pLine);
				}
		}
	}

	// The sender gets the usage when the executor returns false.
	private void dispatch(CommandSender pSender, String[] pWords)
	{
		PluginCommand command = plugin.getCommand(pWords[0]);

		if (command == null)
		{
			pSender.sendMessage("Unknown command: " + pWords[0]);
		}
		else if (!command.getExecutor().onCommand(pSender, command, pWords[0], Arrays.copyOfRange(pWords, 1, pWords.length)))
		{
			pSender.sendMessage(command.getUsage().replace("<command>", pWords[0]));
		}
	}

	// Hands the event to each @EventHandler method whose parameter takes it.
	private void fire(Object pEvent) throws Exception
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(pEvent))
				{
					method.invoke(listener, pEvent);
				}
			}
		}
	}

	public void schedule(Runnable pTask, long pDelay)
	{
		tasks.put(pTask, tick + pDelay);
	}

	private void print(String pLine)
	{
		printed.add(pLine);
		System.out.println(pLine);
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit ties each listener to the plugin that registered it.
	 */
	public void registerEvents(Listener pListener, Plugin pPlugin)
	{
		listeners.add(pListener);
	}

	public Block getBlockAt(int pX, int pY, int pZ)
	{
		return new CraftBlock(pX, pY, pZ);
	}

	public void playSound(Location pLocation, Sound pSound, float pVolume, float pPitch)
	{
		// Only prints the sound; Bukkit's World plays it to players nearby.
		print("sound " + pSound + " at " + pLocation);
	}

	// The console has every permission.
	public void sendMessage(String pMessage)
	{
		print("to console: " + ChatColor.stripColor(pMessage));
	}

	public boolean hasPermission(String pName)
	{
		return true;
	}

	// A player without op has no permission.
	public class CraftPlayer implements Player
	{
		private Location location = new Location(CraftServer.this, 0, 64, 0);
		private boolean op;

		public void sendMessage(String pMessage)
		{
			print("to player: " + ChatColor.stripColor(pMessage));
		}

		public boolean hasPermission(String pName)
		{
			return op;
		}

		public Location getLocation()
		{
			return location;
		}

		public World getWorld()
		{
			return CraftServer.this;
		}

		/**
		 * Unlike Bukkit, no teleport event fires and the move cannot be cancelled; the location is
		 * replaced as given and true comes back.
		 */
		public boolean teleport(Location pLocation)
		{
			location = pLocation;
			print("player teleported to " + location);
			return true;
		}
	}

	class CraftBlock implements Block
	{
		private int x;
		private int y;
		private int z;

		CraftBlock(int pX, int pY, int pZ)
		{
			x = pX;
			y = pY;
			z = pZ;
		}

		public Material getType()
		{
			// Any spot that no plate line set is air, whereas a Bukkit world holds real terrain.
			Material type = blocks.get(x + " " + y + " " + z);
			return type == null ? Material.AIR : type;
		}

		public Location getLocation()
		{
			return new Location(CraftServer.this, x, y, z);
		}
	}
}
