/*
 * Drives the Teleport plugin end to end through a scripted CraftServer: each test feeds lines that
 * place plates, move the player, grant op, send slash commands, step on a plate or let ticks pass,
 * then checks the printed output, the saved teleports.yml and where the player ended up. The
 * server is built on the first play call and kept for the rest of the test, so later calls share
 * its blocks, player, op flag and scheduled tasks. Setting server to null makes the next play
 * build a new server over the same plugins folder, which is how a restart is modelled.
 */
package me.fba.Teleport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TeleportTest
{
	// An operator makes home from the plate at 10 64 20 to -100.5 70 -30.25, then stands on the plate.
	private static final String[] HOME = { "plate 10 64 20 STONE_PLATE", "op", "at 10.7 64 20.3", "/telp create home", "at -100.5 70 -30.25", "/telp set home", "at 10.5 64 20.5" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private CraftServer server;

	// Plays the lines on a server over the test's plugins folder and gives what it printed, one line each.
	private String play(String... pLines) throws Exception
	{
		if (server == null)
		{
			server = new CraftServer(folder.getRoot());
		}

		// Clearing first makes the returned text hold only this call's output, even when the
		// server carries over from an earlier call.
		server.printed.clear();

		for (String line : pLines)
		{
			server.handle(line);
		}

		return String.join("\n", server.printed);
	}

	private String saved(String pPath)
	{
		YamlConfiguration teleports = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "Teleport/teleports.yml"));
		// A key that is absent concatenates as the word null, so a removed teleport reads back as
		// "null null null".
		return teleports.get(pPath + ".X") + " " + teleports.get(pPath + ".Y") + " " + teleports.get(pPath + ".Z");
	}

	private String where()
	{
		// Reads back in the Location's "x y z" form, for example "10.5 64.0 20.5".
		return server.player.getLocation().toString();
	}

	@Test
	public void createStoresThePlateBlock() throws Exception
	{
		// Only the first four lines run, so the player stands at 10.7 64 20.3 and the stored start
		// is the whole block 10 64 20, not the player's fractional position.
		assertTrue(play(Arrays.copyOf(HOME, 4)).contains("to player: ** TELP - TELEPORT CREATED SUCCESSFULLY **"));
		assertEquals("10.0 64.0 20.0", saved("home.from"));
	}

	@Test
	public void setStoresTheExactPosition() throws Exception
	{
		assertTrue(play(HOME).contains("to player: ** TELP - TELEPORT SETTED SUCCESSFULLY **"));
		// Unlike the start, the target keeps the player's exact fractional coordinates.
		assertEquals("-100.5 70.0 -30.25", saved("home.to"));
	}

	@Test
	public void steppingTeleportsAfterFortyTicks() throws Exception
	{
		play(HOME);

		// The step at tick 0 schedules the move for tick 40, so after 39 ticks the sound has
		// played at the plate but the player has not moved; the 40th tick runs the task.
		assertTrue(play("step", "wait 39").contains("sound BLOCK_PORTAL_TRAVEL at 10.5 64.0 20.5"));
		assertEquals("10.5 64.0 20.5", where());
		play("wait 1");
		assertEquals("-100.5 70.0 -30.25", where());
	}

	@Test
	public void deleteRemovesTheTeleport() throws Exception
	{
		play(HOME);

		// Deleting before the step leaves the PHYSICAL event with no teleport to find, so the
		// player is still on the plate after forty ticks.
		assertTrue(play("/telp delete home", "step", "wait 40").contains("to player: ** TELP - TELEPORT DELETED SUCCESSFULLY **"));
		assertEquals("null null null", saved("home.from"));
		assertEquals("10.5 64.0 20.5", where());
	}

	@Test
	public void teleportsOutliveARestart() throws Exception
	{
		play(HOME);
		server = null;
		// The new player starts at 0 64 0 and no plate line is replayed, so the step sends an air
		// block and the lookup still matches on coordinates alone, using only what the file kept.
		play("at 10.5 64 20.5", "step", "wait 40");

		assertEquals("-100.5 70.0 -30.25", where());
	}

	@Test
	public void refusesIncompleteCommandsAndSenders() throws Exception
	{
		assertEquals("to player: ** TELP - SUBCOMMAND NOT PROVIDED **", play("/telp"));
		assertEquals("to player: ** TELP - SUBCOMMAND UNRECOGNIZED **", play("/telp fly"));

		for (String subcommand : new String[] { "create", "set", "delete" })
		{
			assertEquals("to player: ** TELP - NO NAME GIVEN FOR THE TELEPORT **", play("/telp " + subcommand));
		}

		// No op line has run in this test, so both permission checks fail.
		assertEquals("to player: ** TELP - YOU DO NOT HAVE PERMISSION TO CREATE/SET TELEPORT **", play("/telp create a"));
		assertEquals("to player: ** TELP - YOU DO NOT HAVE PERMISSION TO CREATE/SET TELEPORT **", play("/telp set a"));
		assertEquals("to player: ** TELP - YOU DO NOT HAVE PERMISSION TO DELETE TELEPORT **", play("/telp delete a"));
		// The console line has no slash; the plugin turns away a non-player sender and returns
		// false, so dispatch adds the usage line.
		assertEquals("to console:  ** ONLY INGAME PLAYER CAN USE THIS COMMAND **\nto console: /telp create|set|delete <name>", play("console telp create a"));
	}

	@Test
	public void refusesWhatTheTeleportsDoNotAllow() throws Exception
	{
		// The player is op but stands at 0 64 0 with no plate; op stays set for the later lines of
		// this test.
		assertEquals("to player: ** TELP - YOU MUST STAND OVER A PLATE TO BE ABLE TO CREATE A TELEPORT **", play("op", "/telp create a"));
		assertEquals("to player: **TELP - THIS TELEPORT DOES NOT EXIST **", play("/telp set a"));
		assertEquals("to player: ** TELP - THIS TELEPORT DOES NOT EXIST **", play("/telp delete a"));
		play(HOME);
		// Mixed case still reaches create, so the subcommand is matched without regard to case.
		assertEquals("to player: ** TELP - THIS TELEPORT ALREADY EXIST **", play("/telp CrEaTe home"));
	}

	@Test
	public void plateIsFoundUpToThreeBlocksOffOnX() throws Exception
	{
		play(HOME);
		TeleportManager manager = ((Teleport) server.plugin).getTeleportManager();

		// With the plate at 10 64 20, x 13 matches while x 14 and x 6 do not, and a one-block
		// change in y or z already misses.
		assertEquals("home", manager.findByLocation(new Location(server, 13, 64, 20)));
		assertEquals("", manager.findByLocation(new Location(server, 14, 64, 20)));
		assertEquals("", manager.findByLocation(new Location(server, 6, 64, 20)));
		assertEquals("", manager.findByLocation(new Location(server, 10, 65, 20)));
		assertEquals("", manager.findByLocation(new Location(server, 10, 64, 21)));
	}
}
