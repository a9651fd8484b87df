// Stand-in for the Bukkit server API: anything in the world; the stand-in server only has players.
package org.bukkit.entity;

public abstract class Entity {
}
