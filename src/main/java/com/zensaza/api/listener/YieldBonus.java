package com.zensaza.api.listener;

import net.minecraft.class_3222;

/**
 * Shared bonus-drop computation derived from scoreboard objective values.
 * Used by HarvestYieldLootFunction.
 *
 * Mechanic: the flat objective (if positive) adds that many drops. The
 * chance objective is in percent: value/100 guaranteed drops, plus one
 * bonus drop with probability (value % 100)%. Either objective may be
 * null / empty (skipped).
 */
public final class YieldBonus {
	private YieldBonus() {
	}

	/**
	 * Compute the per-block bonus drop count to add on top of the default
	 * loot. Safe with null player (returns 0).
	 */
	public static int computeExtra(class_3222 player, String flatObjective, String chanceObjective) {
		if (player == null) {
			return 0;
		}
		int extra = 0;
		if (flatObjective != null && !flatObjective.isEmpty()) {
			Integer flat = ScoreboardLookup.getScore(player, flatObjective);
			// Only positive scores count, so a negative flat score never takes away drops.
			if (flat != null && flat > 0) {
				extra += flat;
			}
		}
		if (chanceObjective != null && !chanceObjective.isEmpty()) {
			Integer chance = ScoreboardLookup.getScore(player, chanceObjective);
			if (chance != null && chance > 0) {
				// Example: a chance of 250 gives 2 guaranteed drops plus a 50% roll for a third.
				extra += chance / 100;             // guaranteed full drops
				int remainder = chance % 100;
				// With a roll from 0 to 99, a remainder of 30 succeeds on 30 of the 100 values.
				if (remainder > 0 && player.method_59922().method_43048(100) < remainder) {
					extra += 1;
				}
			}
		}
		return extra;
	}
}
