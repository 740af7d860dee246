/*
 * Computes an adjusted IV from scoreboard objectives: flat bonuses and percent bonuses each add a
 * general, a per-stat and a per-type score. It is shared by the capture, hatch and hyper-training
 * listeners, which pass their own prefix and maximum.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

public final class IvModifierHelper {
	private IvModifierHelper() {
	}

	public static int adjustIv(class_3222 player, Pokemon pokemon, Stat stat, String prefix, int value, int max) {
		if (player == null || pokemon == null || stat == null || prefix == null || prefix.isBlank()) {
			return value;
		}
		// A stat with no key cannot build its objective names, so the value is returned unchanged.
		String statKey = StatKeyHelper.statKey(stat);
		if (statKey == null) {
			return value;
		}

		int flat = 0;
		flat += ModifierScoreHelper.getScore(player, prefix);
		flat += ModifierScoreHelper.getScore(player, prefix + "_" + statKey);
		// Per-type objectives are named prefix_stat_<type>, and a dual-typed Pokémon adds both.
		flat += ModifierScoreHelper.sumTypeScores(player, pokemon, prefix + "_" + statKey + "_");

		int percent = 0;
		percent += ModifierScoreHelper.getScore(player, prefix + "_percent");
		percent += ModifierScoreHelper.getScore(player, prefix + "_percent_" + statKey);
		percent += ModifierScoreHelper.sumTypeScores(player, pokemon, prefix + "_percent_" + statKey + "_");

		// The flat bonus is added before the percent is applied. Worked example: value 20, flat 3
		// and percent 10 gives 23 × 1.1 = 25.3, rounded to 25; value 30 with flat 5 gives 35,
		// clamped to the max of 31.
		int adjusted = Math.round((value + flat) * (1.0f + percent / 100.0f));
		if (adjusted < 0) {
			adjusted = 0;
		}
		if (adjusted > max) {
			adjusted = max;
		}
		return adjusted;
	}
}
