package com.cobblemon.mod.common.api.spawning.detail;

import java.util.List;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;

/** Stand-in for Cobblemon's Pokemon spawn detail: the Pokemon it spawns. */
public final class PokemonSpawnDetail extends SpawnDetail {
    private final PokemonProperties pokemon;

    public PokemonSpawnDetail(List<String> labels, PokemonProperties pokemon) {
        super(labels);
        this.pokemon = pokemon;
    }

    public PokemonProperties getPokemon() {
        return pokemon;
    }
}
