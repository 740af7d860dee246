package com.cobblemon.mod.common.entity.pokemon;

import java.util.UUID;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.stats.RidingStat;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1937;
import net.minecraft.class_1309;

/**
 * Stand-in for Cobblemon's Pokemon entity: a Pokemon in the world that can be ridden. A ride stat
 * lies between its bounds by the Pokemon's level out of 100.
 */
public class PokemonEntity extends class_1309 {
    private final Pokemon pokemon;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(world, pokemon.getUuid(), 0, 64, 0);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public double getRideStat(RidingStat stat, RidingStyle style, double baseMin, double baseMax) {
        return baseMin + (baseMax - baseMin) * pokemon.getLevel() / 100.0;
    }
}
