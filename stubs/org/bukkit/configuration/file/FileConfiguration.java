// Stand-in for the Minecraft 1.8.8 server and its Bukkit API (not the real one): only what StaffMinus calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML configuration with nested paths (a.b.c); a value missing from the file is read from the defaults. */
public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public class Options {
		private String header;
		private boolean copyDefaults;

		public Options header(String value) {
			header = value;
			return this;
		}

		/** No defaults file is read here, so there is no other header to copy: the one set is written. */
		public Options copyHeader(boolean value) {
			return this;
		}

		/** When true, saving adds every default that the values lack. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		Map<String, Object> map = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			map = section(map, keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) list.add(String.valueOf(o));
		}
		return list;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> loaded = new Yaml().load(in);
			values = loaded != null ? loaded : new LinkedHashMap<String, Object>();
		}
	}

	/** Writes the header as "# " lines, then the values as YAML. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) merge(values, defaults);
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n", -1)) text.append("# ").append(line).append('\n');
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dump).dump(values));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> section(Map<String, Object> map, String key) {
		if (!(map.get(key) instanceof Map)) map.put(key, new LinkedHashMap<String, Object>());
		return (Map<String, Object>) map.get(key);
	}

	/** Adds to into what it lacks of from, section by section. */
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object have = into.get(e.getKey());
			if (have == null) into.put(e.getKey(), e.getValue());
			else if (have instanceof Map && e.getValue() instanceof Map) merge((Map<String, Object>) have, (Map<String, Object>) e.getValue());
		}
	}
}
