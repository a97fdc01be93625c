// Stand-in for Bukkit's ConfigurationSection: nested values under dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public void set(String path, Object value) {
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is kept here as a null entry, while Bukkit removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			values.put(entry.getKey(), entry.getValue());
			if (deep && entry.getValue() instanceof Map) {
				for (Map.Entry<String, Object> child : new ConfigurationSection((Map<String, Object>) entry.getValue()).getValues(true).entrySet()) {
					values.put(entry.getKey() + "." + child.getKey(), child.getValue());
				}
			}
		}
		return values;
	}

	public Set<String> getKeys(boolean deep) {
		return getValues(deep).keySet();
	}
}
