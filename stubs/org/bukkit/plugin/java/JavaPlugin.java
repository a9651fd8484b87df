// Stand-in for the Bukkit server API: the base of a plug-in, given its server, folder and plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private PluginDescriptionFile description;
    private Logger logger;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    /** Called by the server before onEnable. */
    public final void init(final Server server, File dataFolder, PluginDescriptionFile description) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.description = description;
        // A plugin.yml with no commands section fails here, whereas Bukkit accepts it.
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
        }
        logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                server.print("[" + getName() + "] " + record.getMessage());
            }
        };
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        // Only exact plugin.yml names match here; Bukkit lowercases the name and also finds
        // aliases.
        return commands.get(name);
    }

    public Logger getLogger() {
        return logger;
    }
}
