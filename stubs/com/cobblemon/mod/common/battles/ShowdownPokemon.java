package com.cobblemon.mod.common.battles;

/** Stand-in for Cobblemon's ShowdownPokemon: a Pokemon as the battle simulator reports it. */
public final class ShowdownPokemon {
    private final String condition;

    public ShowdownPokemon(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }
}
