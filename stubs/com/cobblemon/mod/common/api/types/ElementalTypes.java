package com.cobblemon.mod.common.api.types;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Cobblemon's elemental types, by name. */
public final class ElementalTypes {
    private static final Map<String, ElementalType> TYPES = new LinkedHashMap<>();

    static {
        for (String name : new String[] {"normal", "fire", "water", "grass", "electric", "ice", "fighting", "poison",
                "ground", "flying", "psychic", "bug", "rock", "ghost", "dragon", "dark", "steel", "fairy"}) {
            TYPES.put(name, new ElementalType(name));
        }
    }

    private ElementalTypes() {
    }

    /** Null for a name that is no type. */
    public static ElementalType get(String name) {
        return TYPES.get(name);
    }
}
