/*
 * Scales the ride stamina value of a mounted Pokémon by the rider's "cpsa_mount_stamina_percent"
 * score. A positive "cpsa_mount_stamina_infinite" score instead switches the ride to infinite
 * stamina.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.RidePokemonEvent;

public final class MountStaminaModifierListener {
	public static final String OBJECTIVE_PERCENT = "cpsa_mount_stamina_percent";
	public static final String OBJECTIVE_INFINITE = "cpsa_mount_stamina_infinite";

	private MountStaminaModifierListener() {
	}

	public static void register() {
		CobblemonEvents.RIDE_EVENT_APPLY_STAMINA.subscribe(MountStaminaModifierListener::onApplyStamina);
	}

	private static void onApplyStamina(RidePokemonEvent.ApplyStamina event) {
		var player = event.getPlayer();
		if (player == null) {
			return;
		}

		Integer infinite = ScoreboardLookup.getScore(player, OBJECTIVE_INFINITE);
		// Infinite stamina takes priority, and the percent objective is then not read at all.
		if (infinite != null && infinite > 0) {
			event.setInfiniteStamina();
			return;
		}

		Integer percent = ScoreboardLookup.getScore(player, OBJECTIVE_PERCENT);
		if (percent == null || percent == 0) {
			return;
		}

		// Worked example: stamina 0.6 with score 50 becomes 0.9; stamina 0.8 would become 1.2 and
		// is clamped to 1.0; a score of -100 gives 0.
		float multiplier = 1.0f + (percent / 100.0f);
		float adjusted = event.getRideStamina() * multiplier;
		// The result is kept within 0 to 1 whatever the score is.
		if (adjusted < 0.0f) {
			adjusted = 0.0f;
		} else if (adjusted > 1.0f) {
			adjusted = 1.0f;
		}
		event.setRideStamina(adjusted);
	}
}
