package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

/** Stand-in for Cobblemon's battle Pokemon: the Pokemon that takes part. */
public final class BattlePokemon {
    private final Pokemon effectedPokemon;

    public BattlePokemon(Pokemon effectedPokemon) {
        this.effectedPokemon = effectedPokemon;
    }

    public Pokemon getEffectedPokemon() {
        return effectedPokemon;
    }
}
