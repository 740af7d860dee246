package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.pokemon.Pokemon;

/** Stand-in for Cobblemon's HyperTrainedIvEvent.Pre: a Pokemon about to be hyper trained in a stat; the value can be changed. */
public final class HyperTrainedIvEvent {
    private HyperTrainedIvEvent() {
    }

    public static final class Pre {
        private final Pokemon pokemon;
        private final Stat stat;
        private int value;

        public Pre(Pokemon pokemon, Stat stat, int value) {
            this.pokemon = pokemon;
            this.stat = stat;
            this.value = value;
        }

        public Pokemon getPokemon() {
            return pokemon;
        }

        public Stat getStat() {
            return stat;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
