// Stand-in for Bukkit's FileConfigurationOptions: hands its work to yamlconfiguration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
	private org.bspfsystems.yamlconfiguration.file.YamlConfigurationOptions options;

	FileConfigurationOptions(org.bspfsystems.yamlconfiguration.file.YamlConfigurationOptions pOptions)
	{
		options = pOptions;
	}

	public FileConfigurationOptions copyDefaults(boolean pValue)
	{
		options.copyDefaults(pValue);
		return this;
	}
}
