// Stand-in for org.bukkit.configuration.file.FileConfiguration of the Spigot 1.8.8 API: values under
// dotted paths in nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();

	/** The value at a dotted path, or null when any part of it is missing. */
	public Object get(String path) {
		Object node = root;
		for(String key : path.split("\\.")) {
			if(!(node instanceof Map)) return null;
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** False when the path is missing or holds no boolean. */
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	/** Sets the value, turning every part of the path that is not a section into one. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value stays as a key; Bukkit removes the path.
		section.put(keys[keys.length - 1], value);
	}

	public abstract void save(File file) throws IOException;
}
