// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Color;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** YAML through SnakeYAML; a Color is written as a mapping tagged "==: Color". */
public class YamlConfiguration extends FileConfiguration {
    private static final String TYPE = "==";

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) return config;
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            if (new Yaml().load(reader) instanceof Map<?, ?> map) read(config, map);
        } catch (IOException | YAMLException e) {
            System.err.println("Cannot load " + file + ": " + e.getMessage());
        }
        return config;
    }

    private static void read(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            // Only Color is rebuilt from a "==" tag; any other tagged mapping is read as a plain
            // section, unlike Bukkit, which deserializes every registered serializable type.
            if (value instanceof Map<?, ?> child && "Color".equals(child.get(TYPE))) {
                section.set(key.toString(), Color.fromRGB(part(child, "red"), part(child, "green"), part(child, "blue")));
            } else if (value instanceof Map<?, ?> child) {
                read(section.createSection(key.toString()), child);
            } else {
                section.set(key.toString(), value);
            }
        });
    }

    private static int part(Map<?, ?> color, String name) {
        return color.get(name) instanceof Number number ? number.intValue() : 0;
    }

    private static Map<String, Object> write(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            if (value instanceof ConfigurationSection child) {
                value = write(child);
            } else if (value instanceof Color color) {
                int rgb = color.asRGB();
                Map<String, Object> parts = new LinkedHashMap<>();
                // Parts go under lowercase red, green and blue keys, whereas Bukkit's serialized
                // Color uses uppercase keys.
                parts.put(TYPE, "Color");
                parts.put("red", rgb >> 16 & 255);
                parts.put("green", rgb >> 8 & 255);
                parts.put("blue", rgb & 255);
                value = parts;
            }
            map.put(key, value);
        }
        return map;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (file.getParentFile() != null) Files.createDirectories(file.getParentFile().toPath());
        Files.writeString(file.toPath(), new Yaml(options).dump(write(this)));
    }
}
