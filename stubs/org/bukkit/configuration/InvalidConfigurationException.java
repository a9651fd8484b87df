// Stand-in for the Bukkit server API: a configuration text that is not valid YAML of a map.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
