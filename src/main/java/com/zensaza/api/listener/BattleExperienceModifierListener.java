/*
 * Scales experience from battles by the owning player's score on one objective before the
 * experience is applied. Non-battle sources, Pokémon without an owner player, a missing score and
 * a score of zero all leave the amount unchanged.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedEvent;
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;

import net.minecraft.class_3222;

/**
 * Objective: cpsa_battle_experience_percent
 * Percent boost of the experience gained from battles
 */
public final class BattleExperienceModifierListener {
    public static final String OBJECTIVE = "cpsa_battle_experience_percent";

    private BattleExperienceModifierListener() {
    }

    public static void register() {
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.subscribe(BattleExperienceModifierListener::onExperiencePre);
    }

    private static void onExperiencePre(ExperienceGainedEvent.Pre event) {
        if (!(event.getSource() instanceof BattleExperienceSource)) {
            return;
        }

        class_3222 player = event.getPokemon().getOwnerPlayer();
        if (player == null) {
            return;
        }

        Integer score = ScoreboardLookup.getScore(player, OBJECTIVE);
        if (score == null) {
            return;
        }

        int percent = score; // 1 = +1%, -1 = -1%, etc.
        if (percent == 0) {
            return;
        }

        int base = event.getExperience();
        // The result is rounded to the nearest whole number. Base 100 with a score of 15 gives
        // round(100 * 1.15) = 115, and a score of -30 gives 70.
        int experience = Math.round(base * (1f + percent / 100f));

        // A score below -100 would give a negative amount, so the result is floored at zero.
        if (experience < 0) {
            experience = 0;
        }

        event.setExperience(experience);
    }
}
