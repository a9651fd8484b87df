/*
 * Handles the fly command registered by Main. With no arguments it toggles the sending player's
 * permission to fly and picks the rules by permission tier. It asks the plugin whether an enemy is
 * near or whether the land allows flight, and the console only gets a version line. With arguments
 * it runs the version and reload subcommands, which are open to the console and to players with
 * midero.admin. When flight is taken from a player in the air, their name goes into the plugin's
 * shared nofall list, so Main cancels their next fall damage.
 */
package mideRo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {

    /**
     * Source of the loaded config, the shared nofall list and the enemy and land checks.
     */
    private Main plugin;

    public CommandHandler(Main pl) {
        this.plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Read on every call, so a reload applies to the next command; ConfigHandler has already
        // turned & codes into colours.
        String prefix = plugin.getmConfig().getLanguage().getPrefix();

        if (args.length < 1) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(prefix + " " + ChatColor.GRAY + "You are running " + ChatColor.YELLOW + "MideRo v" + plugin.getVersion() + ChatColor.GRAY + " coded by Jordan Vale for MCore Factions forked by BluePeak");
                return true;
            } else {
                Player p  = (Player) sender;
                // Tiers are tested strongest first and only the first one held applies, so admins
                // skip the enemy and land checks.
                if (p.hasPermission("midero.admin")) {
                    if (!p.getAllowFlight()) {
                        p.setAllowFlight(true);
                        p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getFlyOn());
                        return true;
                    } else {
                        p.setAllowFlight(false);
                        // A player dropped mid-air is added to nofall once; the contains check
                        // keeps the name from being listed twice.
                        if (p.isFlying()) {
                            p.setFlying(false);
                            if (!plugin.getNofall().contains(p.getName())) {
                                plugin.getNofall().add(p.getName());
                            }
                        }
                        p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getFlyOff());
                        return true;
                    }
                } else if (p.hasPermission("midero.all")) {
                    if (!p.getAllowFlight()) {
                        // midero.all ignores land and only refuses flight while enemyPlayerNear
                        // reports an enemy-faction player.
                        if (!plugin.enemyPlayerNear(p)) {
                            p.setAllowFlight(true);
                            p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getFlyOn());
                            return true;
                        } else {
                            p.setAllowFlight(false);
                            if (p.isFlying()) {
                                p.setFlying(false);
                                if (!plugin.getNofall().contains(p.getName())) {
                                    plugin.getNofall().add(p.getName());
                                }
                            }
                            p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getEnemyNear());
                            return true;
                        }
                    } else {
                        p.setAllowFlight(false);
                        if (p.isFlying()) {
                            p.setFlying(false);
                            if (!plugin.getNofall().contains(p.getName())) {
                                plugin.getNofall().add(p.getName());
                            }
                        }
                        p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getFlyOff());
                        return true;
                    }
                } else if (p.hasPermission("midero.allow")) {
                    if (!p.getAllowFlight()) {
                        // midero.allow needs both no enemy near and a spot that inAllowedLand
                        // accepts.
                        if (!plugin.enemyPlayerNear(p) && plugin.inAllowedLand(p)) {
                            p.setAllowFlight(true);
                            p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getFlyOn());
                            return true;
                        } else {
                            p.setAllowFlight(false);
                            if (p.isFlying()) {
                                p.setFlying(false);
                                if (!plugin.getNofall().contains(p.getName())) {
                                    plugin.getNofall().add(p.getName());
                                }
                            }
                            // Both checks are run again to choose the message, and the enemy one
                            // wins when both fail.
                            if(plugin.enemyPlayerNear(p)){
                                p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getEnemyNear());
                            }else if(!plugin.inAllowedLand(p)){
                                p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getNotAllowedToFlyOnLand());
                            }
                            return true;
                        }
                    } else {
                        p.setAllowFlight(false);
                        if (p.isFlying()) {
                            p.setFlying(false);
                            if (!plugin.getNofall().contains(p.getName())) {
                                plugin.getNofall().add(p.getName());
                            }
                        }
                        p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getFlyOff());
                        return true;
                    }
                } else {
                    // No return here: this path falls through to the final return false.
                    p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getNoPermission());
                }
            }
        } else if (args.length > 0) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (!p.hasPermission("midero.admin")) {
                    p.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getNoPermission());
                    return true;
                }
            }
            if (args[0].equalsIgnoreCase("version")) {
                sender.sendMessage(prefix + " " + ChatColor.GRAY + "You are running " + ChatColor.YELLOW + "MideRo v" + plugin.getVersion() + ChatColor.GRAY + " coded by Jordan Vale for MCore Factions forked by BluePeak");
                return true;
            } else if (args[0].equalsIgnoreCase("reload")) {
                // A fresh ConfigHandler rereads config.yml, replaces the plugin's MainConfig and
                // restarts the fly-check timer.
                ConfigHandler cHandler = new ConfigHandler(plugin);
                cHandler.loadConfig();
                // The message is fetched after loading, so it comes from the newly loaded text.
                sender.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getConfigLoaded());
                return true;
            } else {
                // Any first word other than version or reload, ignoring case, is rejected.
                sender.sendMessage(prefix + " " + plugin.getmConfig().getLanguage().getInvalidCommand());
                return true;
            }
        }
        return false;
    }
}
