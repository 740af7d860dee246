/*
 * Adds a modification to each shiny chance calculation that raises or lowers the odds by a
 * percentage taken from the player's scoreboard. The percent is the global cpsa_shiny_chance score
 * plus the sum of the per-type scores from ModifierScoreHelper. A zero total or a non-positive
 * rate leaves the rate unchanged.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;

public final class ShinyChanceModifierListener {

	private ShinyChanceModifierListener() {
	}

	public static void register() {
		CobblemonEvents.SHINY_CHANCE_CALCULATION.subscribe(ShinyChanceModifierListener::onShinyChance);
	}

	private static void onShinyChance(ShinyChanceCalculationEvent event) {
		event.addModificationFunction((current, player, pokemon) -> {
			if (player == null) {
				return current;
			}

			int percent = ModifierScoreHelper.getScore(player, "cpsa_shiny_chance");
			if (pokemon != null) {
				percent += ModifierScoreHelper.sumTypeScores(player, pokemon, "cpsa_shiny_chance_");
			}
            if (percent == 0) {
                return current;
            }

			// The rate is "1 in N": turn it into a probability, add the bonus, then turn it back.
			float baseRate = current;
			if (baseRate <= 0.0F) {
				return current;
			}
			float baseChance = 1.0F / baseRate;
			float addedChance = percent / 100.0F;
			// A rate of 4096 with 1% gives 1/4096 + 0.01, about 0.01024, so the new rate is about
			// 97.6.
			float newChance = baseChance + addedChance;
            if (newChance >= 1.0F) {
                return 1.0F;
            }
			// A negative total that cancels the base chance keeps the original rate.
			if (newChance <= 0.0F) {
				return current;
			}
			float newRate = 1.0F / newChance;
			return newRate < 1.0F ? 1.0F : newRate;
		});
	}
}
