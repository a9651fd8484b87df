/*
 * Loads config.yml into a MainConfig and applies it to the plugin, on enable and on each reload. A
 * missing file is first written from a new MainConfig's defaults. The file is then parsed by
 * Bukkit's YAML loader and bound to MainConfig by SnakeYAML. Afterwards any running fly-check
 * timer is cancelled and a new one is scheduled at the configured interval, and the & colour codes
 * in the Language messages are converted to chat colours.
 */
package mideRo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.CustomClassLoaderConstructor;

public class ConfigHandler {
    Main plugin;

    public ConfigHandler(Main pl) {
        plugin = pl;
    }

    public void loadConfig() {
        // Uses the plugin's class loader so SnakeYAML can find MainConfig and Language.
        Yaml yaml = new Yaml(new CustomClassLoaderConstructor(this.getClass().getClassLoader()));

        File configFile = new File(plugin.getDataFolder() + "//config.yml");

        FileConfiguration configBuffer = null;

        if (!configFile.exists()) {
            MainConfig mainConfig = new MainConfig();

            configBuffer = new YamlConfiguration();

            try {
                // dumpAsMap turns the defaults' bean properties into plain YAML, which
                // YamlConfiguration then saves to the file.
                configBuffer.loadFromString(yaml.dumpAsMap(mainConfig));
                configBuffer.save(configFile);
            } catch (InvalidConfigurationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The file is always re-read from disk, even right after writing defaults, so both paths
        // go through the same parse. A file that cannot be read or parsed is not bound, so the
        // settings already loaded stay.
        configBuffer = new YamlConfiguration();
        try {
            configBuffer.load(configFile);

            // The parsed tree is written back to a string and bound by SnakeYAML into a new
            // MainConfig object.
            plugin.setmConfig(yaml.loadAs(configBuffer.saveToString(), MainConfig.class));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }

        // Cancelling the old timer keeps repeated reloads from stacking checkers; -1 means none
        // was started.
        if (plugin.getFlyCheckerTaskID() != -1) {
            plugin.getServer().getScheduler().cancelTask(plugin.getFlyCheckerTaskID());
        }

        // Each run passes every online player to Main.checkPlayerFly. The period is in ticks at 20
        // per second, so a flyCheckInterval of 1 gives 20 ticks, and the first run has no delay.
        BukkitTask task = new BukkitRunnable() {
            public void run() {
                for (Player player : plugin.getServer().getOnlinePlayers()) {
                    plugin.checkPlayerFly(player);
                }
            }
        }.runTaskTimer(plugin, 0, plugin.getmConfig().getFlyCheckInterval() * 20);
        // Stored on Main so the next reload and onDisable can cancel this task.
        plugin.setFlyCheckerTaskID(task.getTaskId());

        // Codes are converted once per load so senders can use the strings as stored. These steps
        // also run when loading failed, and then they act on the settings the plugin already held.
        String prefix = plugin.getmConfig().getLanguage().getPrefix();
        prefix = ChatColor.translateAlternateColorCodes('&', prefix);
        plugin.getmConfig().getLanguage().setPrefix(prefix);

        String autoFlyOn = plugin.getmConfig().getLanguage().getAutoFlyOn();
        autoFlyOn = ChatColor.translateAlternateColorCodes('&', autoFlyOn);
        plugin.getmConfig().getLanguage().setAutoFlyOn(autoFlyOn);

        String flyOn = plugin.getmConfig().getLanguage().getFlyOn();
        flyOn = ChatColor.translateAlternateColorCodes('&', flyOn);
        plugin.getmConfig().getLanguage().setFlyOn(flyOn);

        String flyOff = plugin.getmConfig().getLanguage().getFlyOff();
        flyOff = ChatColor.translateAlternateColorCodes('&', flyOff);
        plugin.getmConfig().getLanguage().setFlyOff(flyOff);

        String enemyNear = plugin.getmConfig().getLanguage().getEnemyNear();
        enemyNear = ChatColor.translateAlternateColorCodes('&', enemyNear);
        plugin.getmConfig().getLanguage().setEnemyNear(enemyNear);

        String noEpearl = plugin.getmConfig().getLanguage().getNoEpearl();
        noEpearl = ChatColor.translateAlternateColorCodes('&', noEpearl);
        plugin.getmConfig().getLanguage().setNoEpearl(noEpearl);

        String noPermission = plugin.getmConfig().getLanguage().getNoPermission();
        noPermission = ChatColor.translateAlternateColorCodes('&', noPermission);
        plugin.getmConfig().getLanguage().setNoPermission(noPermission);

        String invalidCommand = plugin.getmConfig().getLanguage().getInvalidCommand();
        invalidCommand = ChatColor.translateAlternateColorCodes('&', invalidCommand);
        plugin.getmConfig().getLanguage().setInvalidCommand(invalidCommand);

        String configLoaded = plugin.getmConfig().getLanguage().getConfigLoaded();
        configLoaded = ChatColor.translateAlternateColorCodes('&', configLoaded);
        plugin.getmConfig().getLanguage().setConfigLoaded(configLoaded);

        String notAllowedToFlyOnLand = plugin.getmConfig().getLanguage().getNotAllowedToFlyOnLand();
        notAllowedToFlyOnLand = ChatColor.translateAlternateColorCodes('&',notAllowedToFlyOnLand);
        plugin.getmConfig().getLanguage().setNotAllowedToFlyOnLand(notAllowedToFlyOnLand);
    }
}
