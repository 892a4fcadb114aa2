// Bukkit API stand-in: a path such as Language.noPermissions is one key.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	private String header;

	FileConfiguration load(File file) {
		try {
			Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
			if (map != null) values.putAll(map);
		} catch (IOException e) {
		}
		return this;
	}

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

	public void header(String header) { this.header = header; }

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

	public String getString(String path) { return Objects.toString(get(path), null); }

	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		all.putAll(values);
		// Only a header's first line gets "# ", and a null header prints "# null"; Bukkit comments
		// every line and omits a null header.
		Files.writeString(file.toPath(), "# " + header + "\n" + new Yaml().dumpAsMap(all));
	}
}
