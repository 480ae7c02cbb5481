// Stand-in for Bukkit's YamlConfiguration: hands its work to yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration
{
	// A missing or unreadable file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File pFile)
	{
		YamlConfiguration config = new YamlConfiguration();

		try
		{
			if (pFile.exists())
			{
				config.yaml.load(pFile);
			}
		}
		catch (Exception e)
		{
			System.out.println("Cannot load " + pFile + ": " + e);
		}

		return config;
	}
}
