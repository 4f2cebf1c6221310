// Bukkit stand-in, on snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	Map<String, Object> root;

	<T> T get(String path)
	{
		Object node = root;
		for (String key : path.split("\\.")) node = ((Map<?, ?>) node).get(key);
		return (T) node;
	}

	public String getString(String path) { return get(path); }
	/**
	 * A missing key throws here, where Bukkit returns 0.
	 */
	public int getInt(String path) { return get(path); }
	public boolean getBoolean(String path) { return get(path); }
	/**
	 * Gives null for a missing key, where Bukkit returns an empty list.
	 */
	public List<String> getStringList(String path) { return get(path); }

	public void set(String path, Object value)
	{
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		node.put(keys[keys.length - 1], value);
	}

	public void load(InputStream in) throws IOException { root = new Yaml().load(in); in.close(); }
	public void save(File file) throws IOException { Files.write(file.toPath(), new Yaml().dump(root).getBytes("UTF-8")); }
}
