/*
 * Before a Pokémon gains EVs, the owning player's flat scores are added to the amount, then the
 * sum is scaled by the percent scores. Each is summed from a global objective, a per-stat
 * objective and type-based scores through ModifierScoreHelper. Pokémon without an owner player and
 * stats without a key keep their base amount.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

/**
 * Objectives:
 *   cpsa_ev_increase, cpsa_ev_increase_<stat>
 *   cpsa_ev_increase_percent, cpsa_ev_increase_percent_<stat>
 */
public final class EvGainModifierListener {
    private EvGainModifierListener() {
    }

    public static void register() {
        CobblemonEvents.EV_GAINED_EVENT_PRE.subscribe(EvGainModifierListener::onEvGain);
    }

    private static void onEvGain(EvGainedEvent.Pre event) {
        Pokemon pokemon = event.getPokemon();
        class_3222 player = pokemon.getOwnerPlayer();
        if (player == null) {
            return;
        }

        String statKey = StatKeyHelper.statKey(event.getStat());
        if (statKey == null) {
            return;
        }

        int base = event.getAmount();
        int flat = 0;
        flat += ModifierScoreHelper.getScore(player, "cpsa_ev_increase");
        flat += ModifierScoreHelper.getScore(player, "cpsa_ev_increase_" + statKey);
        flat += ModifierScoreHelper.sumTypeScores(player, pokemon, "cpsa_ev_increase_", statKey);

        int percent = 0;
        percent += ModifierScoreHelper.getScore(player, "cpsa_ev_increase_percent");
        percent += ModifierScoreHelper.getScore(player, "cpsa_ev_increase_percent_" + statKey);
        percent += ModifierScoreHelper.sumTypeScores(player, pokemon, "cpsa_ev_increase_percent_", statKey);

        int amount = base + flat;
        // Flat goes in before percent. Base 2, flat 3 and percent 50 give round(5 * 1.5) = 8, with
        // 7.5 rounding up.
        amount = Math.round(amount * (1f + percent / 100f));
        if (amount < 0) {
            amount = 0;
        }
        // The result of one gain is held between 0 and 252, so a negative total becomes zero
        // instead of removing EVs.
        if (amount > 252) {
            amount = 252;
        }
        event.setAmount(amount);
    }
}
