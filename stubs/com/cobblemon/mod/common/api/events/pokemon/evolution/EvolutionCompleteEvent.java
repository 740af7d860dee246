package com.cobblemon.mod.common.api.events.pokemon.evolution;

import com.cobblemon.mod.common.pokemon.Pokemon;

/** Stand-in for Cobblemon's EvolutionCompleteEvent: a Pokemon finished evolving. */
public final class EvolutionCompleteEvent {
    private final Pokemon pokemon;

    public EvolutionCompleteEvent(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}
