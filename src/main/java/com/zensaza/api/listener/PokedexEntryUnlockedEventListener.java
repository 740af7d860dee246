/*
 * Grants the Pokedex-entry experience source after a Pokedex data change is reported. The handler
 * only has the event's player UUID, so PlayerLookup.find resolves it to a class_3222, and nothing
 * is triggered when that lookup returns null.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokedexDataChangedEvent;
import com.zensaza.api.experience.PokedexEntryUnlockedExperienceSource;

import net.minecraft.class_3222;

public final class PokedexEntryUnlockedEventListener {

	private PokedexEntryUnlockedEventListener() {
	}

	public static void register() {
		CobblemonEvents.POKEDEX_DATA_CHANGED_POST.subscribe(PokedexEntryUnlockedEventListener::onPokedexDataChanged);
	}

	private static void onPokedexDataChanged(PokedexDataChangedEvent.Post event) {
		class_3222 player = PlayerLookup.find(event.getPlayerUUID());
		if (player != null) {
			PokedexEntryUnlockedExperienceSource.trigger(player);
		}
	}
}
