/*
 * Credits the evolved-Pokemon experience source to a Pokemon's owner once its evolution completes.
 * The owner comes from getOwnerPlayer, so nothing fires when the event has no Pokemon or the
 * Pokemon yields no class_3222 owner.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.zensaza.api.experience.PokemonEvolvedExperienceSource;

import net.minecraft.class_3222;

public final class PokemonEvolvedEventListener {

	private PokemonEvolvedEventListener() {
	}

	public static void register() {
		CobblemonEvents.EVOLUTION_COMPLETE.subscribe(PokemonEvolvedEventListener::onPokemonEvolved);
	}

	private static void onPokemonEvolved(EvolutionCompleteEvent event) {
		Pokemon pokemon = event.getPokemon();
		if (pokemon == null) {
			return;
		}

		class_3222 player = pokemon.getOwnerPlayer();
		if (player != null) {
			PokemonEvolvedExperienceSource.trigger(player);
		}
	}
}
