/*
 * Reads scoreboard objectives as plain integers and sums the per-type objectives for each of a
 * Pokémon's types. A missing score or a blank name counts as 0.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

public final class ModifierScoreHelper {
	private ModifierScoreHelper() {
	}

	public static int getScore(class_3222 player, String objectiveName) {
		if (player == null || objectiveName == null || objectiveName.isBlank()) {
			return 0;
		}
		Integer score = ScoreboardLookup.getScore(player, objectiveName);
		// A missing score counts as 0, so callers can add the results without null checks.
		return score == null ? 0 : score;
	}

	public static int sumTypeScores(class_3222 player, Pokemon pokemon, String prefix) {
		if (player == null || pokemon == null || prefix == null || prefix.isBlank()) {
			return 0;
		}
		int total = 0;
		for (ElementalType type : pokemon.getTypes()) {
			// Each type adds prefix plus its showdown ID; a dual-typed Pokémon sums two
			// objectives.
			total += getScore(player, prefix + type.showdownId());
		}
		return total;
	}

	public static int sumTypeScores(class_3222 player, Pokemon pokemon, String baseObjective, String statKey) {
		if (statKey == null || statKey.isBlank()) {
			return 0;
		}
		// Builds the same prefix that adjustIv builds, base + stat key + "_", before the per-type
		// lookup.
		return sumTypeScores(player, pokemon, baseObjective + statKey + "_");
	}
}
