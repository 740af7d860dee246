package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.zensaza.api.experience.StarterChosenExperienceSource;

import net.minecraft.class_3222;

/**
 * Fires StarterChosenExperienceSource when Cobblemon reports that a player
 * has picked a starter Pokemon via CobblemonEvents.STARTER_CHOSEN.
 */
public final class StarterChosenEventListener {
	private StarterChosenEventListener() {
	}

	public static void register() {
		CobblemonEvents.STARTER_CHOSEN.subscribe(StarterChosenEventListener::onEvent);
	}

	private static void onEvent(StarterChosenEvent event) {
		class_3222 player = event.getPlayer();
		// A null player has nothing to award, so the event is skipped rather than passed on.
		if (player == null) {
			return;
		}
		StarterChosenExperienceSource.trigger(player);
	}
}
