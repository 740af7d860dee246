package com.cobblemon.mod.common.api.fishing;

import java.util.Map;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import net.minecraft.class_2960;

/** Stand-in for Cobblemon's spawn bait: bait effects by type, and what some do to a hooked Pokemon. */
public final class SpawnBait {
    private SpawnBait() {
    }

    public static final class Effect {
        private final class_2960 type;
        private final class_2960 subcategory;
        private final double chance;
        private final double value;

        public Effect(class_2960 type, class_2960 subcategory, double chance, double value) {
            this.type = type;
            this.subcategory = subcategory;
            this.chance = chance;
            this.value = value;
        }

        public class_2960 getType() {
            return type;
        }

        public class_2960 getSubcategory() {
            return subcategory;
        }

        public double getChance() {
            return chance;
        }

        public double getValue() {
            return value;
        }
    }

    public static final class Effects {
        private static final class_2960 LEVEL_RAISE = id("level_raise");
        public static final Effects INSTANCE = new Effects();
        private final Map<class_2960, Function2<PokemonEntity, Effect, Unit>> functions = Map.of(
                LEVEL_RAISE, (entity, effect) -> {
                    // Only LEVEL_RAISE has a function in this stub, so every other effect type
                    // gives null here, unlike Cobblemon, which also registers functions for other
                    // bait effect types.
                    entity.getPokemon().level += (int) effect.getValue();
                    return Unit.INSTANCE;
                });

        private Effects() {
        }

        private static class_2960 id(String path) {
            return class_2960.method_60655("cobblemon", path);
        }

        public class_2960 getTYPING() {
            return id("typing");
        }

        public class_2960 getEGG_GROUP() {
            return id("egg_group");
        }

        public class_2960 getRARITY_BUCKET() {
            return id("rarity_bucket");
        }

        public class_2960 getEV() {
            return id("ev");
        }

        public class_2960 getBITE_TIME() {
            return id("bite_time");
        }

        public class_2960 getPOKEMON_CHANCE() {
            return id("pokemon_chance");
        }

        public class_2960 getLEVEL_RAISE() {
            return LEVEL_RAISE;
        }

        /** Null for an effect type that does nothing to the hooked Pokemon. */
        public Function2<PokemonEntity, Effect, Unit> getEffectFunction(class_2960 type) {
            return functions.get(type);
        }
    }
}
