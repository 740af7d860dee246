package com.cobblemon.mod.common.api.pokemon.stats;

/** Stand-in for Cobblemon's stat. */
public interface Stat {
}
