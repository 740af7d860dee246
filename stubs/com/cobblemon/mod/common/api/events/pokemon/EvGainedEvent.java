package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.pokemon.Pokemon;

/** Stand-in for Cobblemon's EvGainedEvent.Pre: a Pokemon about to gain EVs in a stat; the amount can be changed. */
public final class EvGainedEvent {
    private EvGainedEvent() {
    }

    public static final class Pre {
        private final Pokemon pokemon;
        private final Stat stat;
        private int amount;

        public Pre(Pokemon pokemon, Stat stat, int amount) {
            this.pokemon = pokemon;
            this.stat = stat;
            this.amount = amount;
        }

        public Pokemon getPokemon() {
            return pokemon;
        }

        public Stat getStat() {
            return stat;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
