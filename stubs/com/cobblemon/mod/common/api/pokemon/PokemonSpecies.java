package com.cobblemon.mod.common.api.pokemon;

import java.util.HashMap;
import java.util.Map;

import com.cobblemon.mod.common.pokemon.Species;

/** Stand-in for Cobblemon's species registry, which the host fills. */
public final class PokemonSpecies {
    private static final Map<String, Species> SPECIES = new HashMap<>();

    private PokemonSpecies() {
    }

    public static void register(Species species) {
        SPECIES.put(species.name(), species);
    }

    /** Null for an unknown name. */
    public static Species getByName(String name) {
        return SPECIES.get(name);
    }
}
