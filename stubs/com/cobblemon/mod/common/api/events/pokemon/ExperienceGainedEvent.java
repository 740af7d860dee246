/*
 * Only Pre is constructible; its Pokemon and source are fixed, and its experience amount can be
 * overwritten.
 */
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource;
import com.cobblemon.mod.common.pokemon.Pokemon;

/** Stand-in for Cobblemon's ExperienceGainedEvent.Pre: a Pokemon about to gain experience; the amount can be changed. */
public final class ExperienceGainedEvent {
    private ExperienceGainedEvent() {
    }

    public static final class Pre {
        private final Pokemon pokemon;
        private final ExperienceSource source;
        private int experience;

        public Pre(Pokemon pokemon, ExperienceSource source, int experience) {
            this.pokemon = pokemon;
            this.source = source;
            this.experience = experience;
        }

        public Pokemon getPokemon() {
            return pokemon;
        }

        public ExperienceSource getSource() {
            return source;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }
    }
}
