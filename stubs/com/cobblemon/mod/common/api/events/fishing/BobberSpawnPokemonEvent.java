/*
 * Only Modify is constructible; it keeps the spawn action and Pokemon entity given.
 */
package com.cobblemon.mod.common.api.events.fishing;

import com.cobblemon.mod.common.api.spawning.detail.SpawnAction;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

/** Stand-in for Cobblemon's BobberSpawnPokemonEvent.Modify: a Pokemon spawned by a fishing bobber, open to changes. */
public final class BobberSpawnPokemonEvent {
    private BobberSpawnPokemonEvent() {
    }

    public static final class Modify {
        private final SpawnAction spawnAction;
        private final PokemonEntity pokemon;

        public Modify(SpawnAction spawnAction, PokemonEntity pokemon) {
            this.spawnAction = spawnAction;
            this.pokemon = pokemon;
        }

        public SpawnAction getSpawnAction() {
            return spawnAction;
        }

        public PokemonEntity getPokemon() {
            return pokemon;
        }
    }
}
