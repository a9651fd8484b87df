// Stand-in for the Factions plug-in: the factions by name and which one claims each chunk.
// Wilderness, Safezone and Warzone exist from the start; unclaimed land is Wilderness.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.massivecraft.massivecore.ps.PS;

public class BoardColl {
    private static BoardColl board = new BoardColl();
    private final Map<String, Faction> factions = new HashMap<String, Faction>();
    private final Map<PS, Faction> claims = new HashMap<PS, Faction>();
    final Map<UUID, MPlayer> players = new HashMap<UUID, MPlayer>();

    private BoardColl() {
        getFaction("Wilderness");
        getFaction("Safezone");
        getFaction("Warzone");
    }

    public static BoardColl get() {
        return board;
    }

    /** Starts a new, empty board, as a new server would. */
    public static void reset() {
        board = new BoardColl();
    }

    /** The faction of that name, made if new. */
    public Faction getFaction(String name) {
        Faction faction = factions.get(name);
        if (faction == null) {
            faction = new Faction(name);
            factions.put(name, faction);
        }
        return faction;
    }

    public void setFactionAt(PS chunk, Faction faction) {
        claims.put(chunk, faction);
    }

    public Faction getFactionAt(PS chunk) {
        Faction faction = claims.get(chunk);
        return faction == null ? getFaction("Wilderness") : faction;
    }
}
