package com.cobblemon.mod.common.api.pokemon.helditem;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

/** Stand-in for Cobblemon's held item provider: the held item's id without underscores, or null. */
public final class HeldItemProvider {
    private HeldItemProvider() {
    }

    public static String provideShowdownId(BattlePokemon battlePokemon) {
        class_1799 held = battlePokemon.getEffectedPokemon().heldItem;
        return held.method_7960() ? null : class_7923.field_41178.method_10221(held.method_7909()).method_12832().replace("_", "");
    }
}
