package com.cobblemon.mod.common.api.moves;

import java.util.List;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.pokemon.Pokemon;

/** Stand-in for Cobblemon's hidden power helper: the type from the parity of the battle IVs. */
public final class HiddenPowerUtil {
    private static final List<String> TYPES = List.of("fighting", "flying", "poison", "ground", "rock", "bug", "ghost",
            "steel", "fire", "water", "grass", "electric", "psychic", "ice", "dragon", "dark");
    private static final List<Stat> ORDER = List.of(Stats.HP, Stats.ATTACK, Stats.DEFENCE, Stats.SPEED,
            Stats.SPECIAL_ATTACK, Stats.SPECIAL_DEFENCE);

    private HiddenPowerUtil() {
    }

    public static ElementalType getHiddenPowerType(Pokemon pokemon) {
        int bits = 0;
        for (int i = 0; i < ORDER.size(); i++) {
            bits += (pokemon.getIvs().getEffectiveBattleIV(ORDER.get(i)) & 1) << i;
        }
        return ElementalTypes.get(TYPES.get(bits * 15 / 63));
    }
}
