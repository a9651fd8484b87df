/*
 * Runs the fly feature. On enable it loads the config, binds the fly command to CommandHandler,
 * registers itself for events and registers the permission nodes. It holds the state the other
 * classes share: the current MainConfig, the nofall name list and the id of the repeating
 * fly-check task. checkPlayerFly, run by that task for each online player, grants flight
 * automatically and takes it away when permission, land or enemy rules no longer allow it. Its
 * listeners cancel one fall after flight is taken mid-air, clear that mark on quit and block ender
 * pearl teleports while flying.
 */
package mideRo;

import com.massivecraft.factions.Rel;
import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Names of players whose flight was taken while airborne; each entry cancels a single later
     * fall-damage event.
     */
    List<String> nofall = new ArrayList<String>();
    /**
     * Defaults held until ConfigHandler binds the file; replaced at enable and on each reload.
     */
    MainConfig mConfig = new MainConfig();
    /**
     * -1 means no fly-check task is scheduled.
     */
    int flyCheckerTaskID = -1;

    @Override
    public void onEnable() {
        PluginDescriptionFile pdf = this.getDescription();

        ConfigHandler confHandler = new ConfigHandler(this);
        // Loaded first because loading also starts the fly-check timer, which reads mConfig.
        confHandler.loadConfig();

        this.getCommand("fly").setExecutor(new CommandHandler(this));

        getServer().getPluginManager().registerEvents(this, this);

        registerPermissions();

        this.getLogger().info(pdf.getName() + " v" + pdf.getVersion() + " has been enabled!");
    }

    @Override
    public void onDisable() {
        PluginDescriptionFile pdf = this.getDescription();

        this.getLogger().info(pdf.getName() + " v" + pdf.getVersion() + " has been disabled!");

        if(flyCheckerTaskID != -1){
        getServer().getScheduler().cancelTask(flyCheckerTaskID);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Drops a pending fall exemption so it does not carry into a later session.
        if(nofall.contains(event.getPlayer().getName())){
            nofall.remove(event.getPlayer().getName());
        }
    }

    @EventHandler
    public void onFall(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL) {
            return;
        }
        Player p = (Player) e.getEntity();
        // The entry is removed as the damage is cancelled, so the exemption covers one fall.
        if (nofall.contains(p.getName())) {
            e.setCancelled(true);
            nofall.remove(p.getName());
        }
    }

    @EventHandler
    public void onPearl(PlayerTeleportEvent e) {
        Player p = e.getPlayer();
        // Blocks an ender pearl teleport only while the player is flying and ePearlDisabled is
        // set.
        if (e.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL &&
                p.isFlying() && getmConfig().isePearlDisabled()) {
            e.setCancelled(true);
            String prefix = getmConfig().getLanguage().getPrefix();
            String nopearl = getmConfig().getLanguage().getNoEpearl();
            p.sendMessage(prefix + " " + nopearl);
        }
    }

    /**
     * Called by ConfigHandler's timer for each online player; creative and spectator players are
     * left alone.
     */
    public void checkPlayerFly(Player p) {
        String prefix = getmConfig().getLanguage().getPrefix();

        if (p.getGameMode() != GameMode.SURVIVAL && p.getGameMode() != GameMode.ADVENTURE)
            return;

        // With auto-fly on, a player not yet allowed to fly gets flight from the first rule that
        // fits: admins always, midero.all with no enemy near, and anyone else when inAllowedLand
        // passes and no enemy is near. Each grant returns, so removal waits for the next run.
        if (getmConfig().isAutoFlyEnabled() && !p.getAllowFlight()) {
            if(p.hasPermission("midero.admin")) {
                p.setAllowFlight(true);
                p.sendMessage(prefix + " " + getmConfig().getLanguage().getAutoFlyOn());
                return;
            }
            if(p.hasPermission("midero.all") && !enemyPlayerNear(p)){
                p.setAllowFlight(true);
                p.sendMessage(prefix + " " + getmConfig().getLanguage().getAutoFlyOn());
                return;
            }
            if (inAllowedLand(p) && !enemyPlayerNear(p)) {
                p.setAllowFlight(true);
                p.sendMessage(prefix + " " + getmConfig().getLanguage().getAutoFlyOn());
                return;
            }
        }
        // Removal: admins keep flight, midero.all loses it only near an enemy, and everyone else
        // loses it outside allowed land or near an enemy.
        if (p.getAllowFlight() || p.isFlying()) {
            if (p.hasPermission("midero.admin")) return;
            if (p.hasPermission("midero.all")) {
                if (enemyPlayerNear(p)) {
                    p.setAllowFlight(false);
                    if (p.isFlying()) {
                        p.setFlying(false);
                        if (!getNofall().contains(p.getName())) {
                            getNofall().add(p.getName());
                        }
                    }
                    p.sendMessage(prefix + " " + getmConfig().getLanguage().getEnemyNear());
                }
                return;
            }
            if (!inAllowedLand(p) || enemyPlayerNear(p)) {
                if (p.getAllowFlight()) {
                    p.setAllowFlight(false);
                    if (p.isFlying()) {
                        // A player dropped mid-air goes into nofall once so the landing does no
                        // damage.
                        p.setFlying(false);
                        if (!getNofall().contains(p.getName())) {
                            getNofall().add(p.getName());
                        }
                    }
                    // The enemy message wins when both rules fail.
                    if(enemyPlayerNear(p)){
                        p.sendMessage(prefix + " " + getmConfig().getLanguage().getEnemyNear());
                    }else if(!inAllowedLand(p)){
                        p.sendMessage(prefix + " " + getmConfig().getLanguage().getNotAllowedToFlyOnLand());
                    }
                }
            }
        }

    }

    /**
     * Registers eleven nodes: eight land ones read by inAllowedLand, and all, admin and allow,
     * which set the tier.
     */
    public void registerPermissions(){
        PluginManager pm = this.getServer().getPluginManager();

        Permission fflyAll = new Permission("midero.all");
        pm.addPermission(fflyAll);

        Permission fflyOwn = new Permission("midero.own");
        pm.addPermission(fflyOwn);

        Permission fflyAlly = new Permission("midero.ally");
        pm.addPermission(fflyAlly);

        Permission fflyTruce = new Permission("midero.truce");
        pm.addPermission(fflyTruce);

        Permission fflyEnemy = new Permission("midero.enemy");
        pm.addPermission(fflyEnemy);

        Permission fflyNeutral = new Permission("midero.neutral");
        pm.addPermission(fflyNeutral);

        Permission fflyWild = new Permission("midero.wild");
        pm.addPermission(fflyWild);

        Permission fflySafe = new Permission("midero.safezone");
        pm.addPermission(fflySafe);

        Permission fflyWar = new Permission("midero.warzone");
        pm.addPermission(fflyWar);

        Permission fflyAdmin = new Permission("midero.admin");
        pm.addPermission(fflyAdmin);

        Permission fflyAllow = new Permission("midero.allow");
        pm.addPermission(fflyAllow);
    }

    public String getVersion(){
        return this.getDescription().getVersion();
    }

    /**
     * midero.admin and midero.all pass everywhere. Otherwise the branches run in order and the
     * first match wins; wilderness, warzone and safezone claims are recognised by the faction name
     * containing those words. Example: a player holding only midero.neutral, in a neutral
     * faction's claim named Warzone Base, fails because neutral land excludes those names.
     */
    public boolean inAllowedLand(Player p) {
        if (p.hasPermission("midero.admin") || p.hasPermission("midero.all")) {
            return true;
        }

        MPlayer mp = MPlayer.get(p);
        Faction fac = BoardColl.get().getFactionAt(PS.valueOf(p.getLocation()));
        Faction ownFac = MPlayer.get(p).getFaction();
        // Own territory counts only when the player's own faction name does not contain
        // Wilderness.
        if(mp.isInOwnTerritory() && p.hasPermission("midero.own") && !ownFac.getName().contains("Wilderness")){
            return true;
        } else if(fac.getRelationTo(ownFac) == Rel.ALLY && p.hasPermission("midero.ally")){
            return true;
        } else if(mp.isInEnemyTerritory() && p.hasPermission("midero.enemy")){
            return true;
        } else if(fac.getName().contains("Wilderness") && p.hasPermission("midero.wild")){
            return true;
        } else if(fac.getName().contains("Warzone") && p.hasPermission("midero.warzone")){
            return true;
        } else if(fac.getName().contains("Safezone") && p.hasPermission("midero.safezone")){
            return true;
        } else if(fac.getRelationTo(ownFac) == Rel.TRUCE && p.hasPermission("midero.truce")){
            return true;
        } else if(fac.getRelationTo(ownFac) == Rel.NEUTRAL && p.hasPermission("midero.neutral")
                && !(fac.getName().contains("Wilderness") || fac.getName().contains("Warzone") || fac.getName().contains("Safezone"))){
            return true;
        }
        return false;
    }

    /**
     * True when an enemy-faction player is found near p. Ops and admins are never reported. Radius
     * is read from the loaded MainConfig.
     */
    public boolean enemyPlayerNear(Player p) {
        if (p == null) {
        return false;
        }
        if (p.isOp() || p.hasPermission("midero.admin")) return false;
        // The nearby check only runs while radiusDisabled is set in config.yml
        if (!getmConfig().isRadiusDisabled()) return false;
        // Arguments are half-extents, so a radius of 50 searches a 100 by 512 by 100 block box
        // centred on the player.
        if (p.getNearbyEntities(getmConfig().getRadius(), 256.0, getmConfig().getRadius()).size() < 1) {
        return false;
        }
        // Every nearby entity is examined until an enemy-faction player is found
        for (Entity en : p.getNearbyEntities(getmConfig().getRadius(), 256.0, getmConfig().getRadius())) {
        if (en instanceof Player) {
            Player p2 = (Player) en;

            // The relation is taken from p's faction to the other player's; a pair with either
            // faction null is skipped.
            Faction ownFac = MPlayer.get(p.getUniqueId()).getFaction();
            Faction otherFac = MPlayer.get(p2.getUniqueId()).getFaction();
            if (ownFac != null && otherFac != null) {
                if (ownFac.getRelationTo(otherFac) == Rel.ENEMY) {
                    return true;
                }
            }
        }
      }
        return false;
    }

    /**
     * Returns the field itself, so changes by callers act on the shared list.
     */
    public List<String> getNofall() {
        return nofall;
    }

    public void setNofall(List<String> nofall) {
        this.nofall = nofall;
    }

    public MainConfig getmConfig() {
        return mConfig;
    }

    public void setmConfig(MainConfig mConfig) {
        this.mConfig = mConfig;
    }

    public int getFlyCheckerTaskID() {
        return flyCheckerTaskID;
    }

    public void setFlyCheckerTaskID(int flyCheckerTaskID) {
        this.flyCheckerTaskID = flyCheckerTaskID;
    }
}
