// Stand-in for the Factions plug-in: a faction and its relations, neutral unless set.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import com.massivecraft.factions.Rel;

/**
 * Relations are stored one-sided: setting this faction's relation to another leaves that faction's
 * relation back unchanged.
 */
public class Faction {
    private final String name;
    private final Map<Faction, Rel> relations = new HashMap<Faction, Rel>();

    public Faction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRelation(Faction other, Rel rel) {
        relations.put(other, rel);
    }

    public Rel getRelationTo(Faction other) {
        if (other == this) {
            return Rel.MEMBER;
        }
        Rel rel = relations.get(other);
        return rel == null ? Rel.NEUTRAL : rel;
    }
}
