package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;

/**
 * Shared Stat -> stat key resolution for event listeners.
 *
 * Maps `Stats.{HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED}`
 * to the stat keys `hp`, `attack`, `defense`, `special_attack`,
 * `special_defense`, `speed`.
 *
 * Returns null for any other stat instance so callers can skip
 * unsupported stats cleanly.
 */
public final class StatKeyHelper {
	private StatKeyHelper() {
	}

	/**
	 * Resolve the stat key for a Cobblemon Stat, or null if the stat
	 * is unknown / unsupported.
	 */
	public static String statKey(Stat stat) {
		// These are identity checks against the Stats constants, so only those exact instances
		// map. Any other Stat, including null, returns null.
		if (stat == Stats.HP) {
			return "hp";
		}
		if (stat == Stats.ATTACK) {
			return "attack";
		}
		if (stat == Stats.DEFENCE) {
			// The Cobblemon constant is spelled DEFENCE, but the key is "defense". Names built
			// from these keys must use the "defense" spelling.
			return "defense";
		}
		if (stat == Stats.SPECIAL_ATTACK) {
			return "special_attack";
		}
		if (stat == Stats.SPECIAL_DEFENCE) {
			return "special_defense";
		}
		if (stat == Stats.SPEED) {
			return "speed";
		}
		return null;
	}
}
