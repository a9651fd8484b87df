// Stand-in for the Factions plug-in: a player's faction, Wilderness until they join one.
package com.massivecraft.factions.entity;

import java.util.UUID;

import org.bukkit.entity.Player;

import com.massivecraft.factions.Rel;
import com.massivecraft.massivecore.ps.PS;

public class MPlayer {
    private final Player player;
    private Faction faction = BoardColl.get().getFaction("Wilderness");

    private MPlayer(Player player) {
        this.player = player;
    }

    /** The player's record, made on first use. */
    public static MPlayer get(Player player) {
        MPlayer mPlayer = BoardColl.get().players.get(player.getUniqueId());
        if (mPlayer == null) {
            mPlayer = new MPlayer(player);
            BoardColl.get().players.put(player.getUniqueId(), mPlayer);
        }
        return mPlayer;
    }

    /** The record of a player who has one, else null. */
    public static MPlayer get(UUID uniqueId) {
        return BoardColl.get().players.get(uniqueId);
    }

    public Faction getFaction() {
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }

    private Faction getFactionHere() {
        return BoardColl.get().getFactionAt(PS.valueOf(player.getLocation()));
    }

    public boolean isInOwnTerritory() {
        return getFactionHere() == faction;
    }

    public boolean isInEnemyTerritory() {
        return getFactionHere().getRelationTo(faction) == Rel.ENEMY;
    }
}
