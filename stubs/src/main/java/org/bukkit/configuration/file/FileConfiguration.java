// Stand-in for the Bukkit API's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final List<Object> sources = new ArrayList<>();

	public FileConfiguration(URL... urls) {
		for (URL url : urls) {
			// A URL that cannot be opened is skipped silently; Bukkit's
			// YamlConfiguration.loadConfiguration logs such a failure.
			try (InputStream in = url.openStream()) {
				sources.add(new Yaml().load(in));
			} catch (IOException absent) {
			}
		}
	}

	public Object get(String path) {
		for (Object value : sources) {
			for (String key : path.split("\\.")) {
				value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			}
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
