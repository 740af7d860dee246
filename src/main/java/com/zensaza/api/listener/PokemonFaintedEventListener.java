/*
 * Credits the fainted-Pokemon experience source to the owner of a Pokemon that fainted. The owner
 * is taken from getOwnerPlayer, so the trigger is skipped when the event has no Pokemon or no
 * owning class_3222 is returned.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.zensaza.api.experience.PokemonFaintedExperienceSource;

import net.minecraft.class_3222;

public final class PokemonFaintedEventListener {

	private PokemonFaintedEventListener() {
	}

	public static void register() {
		CobblemonEvents.POKEMON_FAINTED.subscribe(PokemonFaintedEventListener::onPokemonFainted);
	}

	private static void onPokemonFainted(PokemonFaintedEvent event) {
		Pokemon pokemon = event.getPokemon();
		if (pokemon == null) {
			return;
		}

		class_3222 player = pokemon.getOwnerPlayer();
		if (player != null) {
			PokemonFaintedExperienceSource.trigger(player);
		}
	}
}
