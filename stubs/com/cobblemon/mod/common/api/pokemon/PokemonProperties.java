package com.cobblemon.mod.common.api.pokemon;

import java.util.Set;

/** Stand-in for Cobblemon's PokemonProperties: a species and aspects that describe a Pokemon. */
public final class PokemonProperties {
    private final String species;
    private final Set<String> aspects;

    public PokemonProperties(String species, Set<String> aspects) {
        this.species = species;
        this.aspects = aspects;
    }

    public String getSpecies() {
        return species;
    }

    public Set<String> getAspects() {
        return aspects;
    }
}
