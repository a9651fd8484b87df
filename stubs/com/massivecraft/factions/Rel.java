// Stand-in for the Factions plug-in: how one faction stands to another.
package com.massivecraft.factions;

public enum Rel {
    MEMBER, ALLY, TRUCE, NEUTRAL, ENEMY
}
