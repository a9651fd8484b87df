// Stand-in for the Bukkit server API: a configuration held as a YAML map, parsed by SnakeYAML.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    private final Yaml yaml = new Yaml();
    /**
     * Only the parsed map is kept. Bukkit's path getters and setters, such as getString, are
     * absent.
     */
    private Map<?, ?> map = new LinkedHashMap<Object, Object>();

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        try {
            Object loaded = yaml.load(contents);
            map = loaded == null ? new LinkedHashMap<Object, Object>() : (Map<?, ?>) loaded;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    @Override
    public String saveToString() {
        return map.isEmpty() ? "" : yaml.dumpAsMap(map);
    }
}
