package com.cobblemon.mod.common.api.events.pokemon;

import java.util.ArrayList;
import java.util.List;

import com.cobblemon.mod.common.pokemon.Pokemon;

import kotlin.jvm.functions.Function3;
import net.minecraft.class_3222;

/**
 * Stand-in for Cobblemon's shiny chance calculation: a "1 in N" rate that each added modification
 * function changes in turn.
 */
public final class ShinyChanceCalculationEvent {
    private final float baseChance;
    private final List<Function3<Float, class_3222, Pokemon, Float>> functions = new ArrayList<>();

    public ShinyChanceCalculationEvent(float baseChance) {
        this.baseChance = baseChance;
    }

    public void addModificationFunction(Function3<Float, class_3222, Pokemon, Float> function) {
        functions.add(function);
    }

    public float calculate(class_3222 player, Pokemon pokemon) {
        float chance = baseChance;
        for (var function : functions) {
            chance = function.invoke(chance, player, pokemon);
        }
        return chance;
    }
}
