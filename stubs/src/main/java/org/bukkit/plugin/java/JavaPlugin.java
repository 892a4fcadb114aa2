// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Description description;
	private File dataFolder;

	public record Description(String getName, Object getVersion, Object getAuthors, Object getWebsite) {}

	public void init(Map<String, ?> yml, File plugins) {
		description = new Description((String) yml.get("name"), yml.get("version"), yml.get("authors"), yml.get("website"));
		dataFolder = new File(plugins, description.getName());
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new PluginCommand());
	}

	public Description getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	/**
	 * Case-sensitive here; Bukkit lowercases the name and also tries the plugin-prefixed form.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name); }

	public void onEnable() {}
}
