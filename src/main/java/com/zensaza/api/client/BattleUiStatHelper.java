/*
 * Works out the maximum HP to show for a battler, preferring the figure in the Showdown condition
 * string and falling back to the Pokemon's own max health.
 */
package com.zensaza.api.client;

import com.cobblemon.mod.common.battles.ShowdownPokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

public final class BattleUiStatHelper {
    private BattleUiStatHelper() {
    }

    public static int resolveDisplayedMaxHp(ShowdownPokemon showdownPokemon, Pokemon pokemon) {
        if (showdownPokemon != null) {
            String condition = showdownPokemon.getCondition();
            if (condition != null && !condition.isBlank()) {
                // A condition of "45/120 par" gives hpPart "45/120" and a max of 120. A part with
                // no slash, or a max that isn't a number, falls through to the fallback, which
                // returns 0 when there is no Pokemon either.
                String hpPart = condition.split(" ", 2)[0];
                String[] hpValues = hpPart.split("/", 2);
                if (hpValues.length == 2) {
                    try {
                        return Integer.parseInt(hpValues[1]);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }

        return pokemon == null ? 0 : pokemon.getMaxHealth();
    }
}
