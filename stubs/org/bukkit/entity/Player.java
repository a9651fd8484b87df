// Stand-in for the Bukkit server API: an online player of the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    private final Server server;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final boolean op;
    private final HashSet<String> permissions;
    private boolean allowFlight;
    private boolean flying;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location = new Location(0, 64, 0);

    /** The node "op" among the permission nodes makes the player an operator. */
    public Player(Server server, String name, Collection<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = new HashSet<String>(permissions);
        this.op = this.permissions.remove("op");
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Only the listed nodes count. Bukkit also grants nodes through their defaults, such as
     * default op.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public boolean isOp() {
        return op;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    /**
     * Turning flight off leaves flying set here, while Bukkit also ends the flight.
     */
    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    /**
     * No check is made here. Bukkit throws when flying is set while flight is not allowed.
     */
    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    /** The other online players inside the box reaching x, y and z blocks from this player. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (Player other : server.getOnlinePlayers()) {
            Location l = other.getLocation();
            if (other != this && Math.abs(l.getX() - location.getX()) <= x
                    && Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }
}
