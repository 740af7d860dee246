/*
 * Passes each fossil-revived event with a non-null player to
 * FossilRevivedExperienceSource.trigger.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.FossilRevivedEvent;
import com.zensaza.api.experience.FossilRevivedExperienceSource;

public final class FossilRevivedEventListener {
	private FossilRevivedEventListener() {
	}

	public static void register() {
		CobblemonEvents.FOSSIL_REVIVED.subscribe(FossilRevivedEventListener::onEvent);
	}

	private static void onEvent(FossilRevivedEvent event) {
		var player = event.getPlayer();
		// Events without a player grant no experience.
		if (player != null) {
			FossilRevivedExperienceSource.trigger(player);
		}
	}
}
