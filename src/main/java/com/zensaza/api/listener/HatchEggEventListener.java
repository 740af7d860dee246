/*
 * Passes each post-hatch egg event with a non-null player to EggHatchedExperienceSource.trigger.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.zensaza.api.experience.EggHatchedExperienceSource;

public final class HatchEggEventListener {
	private HatchEggEventListener() {
	}

	public static void register() {
		CobblemonEvents.HATCH_EGG_POST.subscribe(HatchEggEventListener::onEvent);
	}

	private static void onEvent(HatchEggEvent.Post event) {
		var player = event.getPlayer();
		// Hatches without a player grant no experience.
		if (player != null) {
			EggHatchedExperienceSource.trigger(player);
		}
	}
}
