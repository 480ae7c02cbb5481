// Stand-in for Bukkit's FileConfiguration: hands its work to yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public abstract class FileConfiguration
{
	protected final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();

	public FileConfigurationOptions options()
	{
		return new FileConfigurationOptions(yaml.options());
	}

	public void set(String pPath, Object pValue)
	{
		yaml.set(pPath, pValue);
	}

	public boolean contains(String pPath)
	{
		return yaml.contains(pPath);
	}

	public Set<String> getKeys(boolean pDeep)
	{
		return yaml.getKeys(pDeep);
	}

	public int getInt(String pPath)
	{
		return yaml.getInt(pPath);
	}

	public double getDouble(String pPath)
	{
		return yaml.getDouble(pPath);
	}

	public void save(File pFile) throws IOException
	{
		yaml.save(pFile);
	}
}
