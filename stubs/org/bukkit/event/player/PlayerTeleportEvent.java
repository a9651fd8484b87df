// Stand-in for the Bukkit server API: a player is about to be teleported; cancelling keeps them.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {
    public enum TeleportCause {
        ENDER_PEARL
    }

    private final TeleportCause cause;
    private boolean cancelled;

    public PlayerTeleportEvent(Player player, TeleportCause cause) {
        super(player);
        this.cause = cause;
    }

    public TeleportCause getCause() {
        return cause;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
