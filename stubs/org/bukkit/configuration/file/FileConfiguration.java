// Stand-in for Bukkit's YAML FileConfiguration: config.yml read and written with SnakeYAML, with defaults and a header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaults = new HashMap<>();
	private boolean copyDefaults;
	private String header;

	public FileConfiguration(File file) {
		super(new LinkedHashMap<>());
		try {
			if (file.exists()) {
				String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				Map<String, Object> values = new Yaml().load(text);
				if (values != null) {
					map = values;
				}
				Matcher comments = Pattern.compile("\\A(# .*\n)+").matcher(text);
				if (comments.find()) {
					header = comments.group().replaceAll("(?m)^# ", "").trim();
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null ? defaults.get(path) : value;
	}

	public void addDefaults(Map<String, Object> defaults) {
		this.defaults.putAll(defaults);
	}

	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	/**
	 * Bukkit's save declares a checked IOException. This stub wraps write failures in
	 * UncheckedIOException instead.
	 */
	public void save(File file) {
		if (copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (super.get(entry.getKey()) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = (header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n") + new Yaml(options).dump(map);
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
