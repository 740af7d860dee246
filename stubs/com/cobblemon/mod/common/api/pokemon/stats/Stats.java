package com.cobblemon.mod.common.api.pokemon.stats;

import java.util.Set;

/** Stand-in for Cobblemon's stats; PERMANENT lists the six in their usual order. */
public enum Stats implements Stat {
    HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Set<Stat> getPERMANENT() {
            return new java.util.LinkedHashSet<>(java.util.List.of(HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED));
        }
    }
}
