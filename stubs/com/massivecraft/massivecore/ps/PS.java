// Stand-in for the Factions plug-in's core: the chunk, 16 blocks a side, that holds a location.
package com.massivecraft.massivecore.ps;

import org.bukkit.Location;

public class PS {
    private final int chunkX, chunkZ;

    private PS(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public static PS valueOf(Location location) {
        return new PS((int) Math.floor(location.getX()) >> 4, (int) Math.floor(location.getZ()) >> 4);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PS && ((PS) other).chunkX == chunkX && ((PS) other).chunkZ == chunkZ;
    }

    @Override
    public int hashCode() {
        return 31 * chunkX + chunkZ;
    }
}
