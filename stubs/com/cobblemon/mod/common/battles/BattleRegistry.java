package com.cobblemon.mod.common.battles;

import java.util.List;
import java.util.stream.Collectors;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

/** Stand-in for Cobblemon's battle registry: packs a team for the battle simulator. */
public final class BattleRegistry {
    private BattleRegistry() {
    }

    /** Plain packing: each Pokemon's showdown id, UUID and current health, joined by ']'. */
    public static String packTeam(List<BattlePokemon> team) {
        return team.stream().map(BattlePokemon::getEffectedPokemon)
                .map(pokemon -> pokemon.showdownId() + "||" + pokemon.getUuid() + "|" + pokemon.getCurrentHealth())
                .collect(Collectors.joining("]"));
    }
}
