// Stand-in for Bukkit's configuration: the top-level keys of config.yml.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	/**
	 * The path is stored as one flat key, unlike Bukkit, where dots in a path nest sections.
	 */
	public void set(String path, Object value) {
		put(path, value);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		for (Object value : (List<?>) getOrDefault(path, List.of())) {
			list.add(String.valueOf(value));
		}
		return list;
	}
}
