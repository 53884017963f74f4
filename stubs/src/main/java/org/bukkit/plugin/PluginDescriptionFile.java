// Stand-in for org.bukkit.plugin.PluginDescriptionFile of the Spigot 1.8.8 API: what plugin.yml says
// of a plug-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name, version, main;
	private final List<String> authors = new ArrayList<String>();
	private final Map<String, Object> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream pluginYml) {
		Map<String, Object> map = (Map<String, Object>) new Yaml().load(pluginYml);
		// A missing key gives the text "null" here; Bukkit throws InvalidDescriptionException for
		// a missing name, version or main.
		name = String.valueOf(map.get("name"));
		version = String.valueOf(map.get("version"));
		main = String.valueOf(map.get("main"));
		if(map.get("author") != null) authors.add(String.valueOf(map.get("author")));
		if(map.get("authors") instanceof List) {
			for(Object author : (List<Object>) map.get("authors")) authors.add(String.valueOf(author));
		}
		commands = map.get("commands") instanceof Map ? (Map<String, Object>) map.get("commands") : Collections.<String, Object>emptyMap();
	}

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
		this.commands = Collections.emptyMap();
	}

	public String getName() { return name; }
	public String getVersion() { return version; }
	public String getMain() { return main; }
	public List<String> getAuthors() { return authors; }
	public Map<String, Object> getCommands() { return commands; }
}
