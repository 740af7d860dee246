/*
 * Credits the healed-Pokemon experience source to the owner of a healed Pokemon. A missing Pokemon
 * is folded into a null player, so one null check covers both a missing Pokemon and a missing
 * owner.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.healing.PokemonHealedEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.zensaza.api.experience.PokemonHealedExperienceSource;

import net.minecraft.class_3222;

public final class PokemonHealedEventListener {

	private PokemonHealedEventListener() {
	}

	public static void register() {
		CobblemonEvents.POKEMON_HEALED.subscribe(PokemonHealedEventListener::onEvent);
	}

	private static void onEvent(PokemonHealedEvent event) {
		Pokemon pokemon = event.getPokemon();
		class_3222 player = pokemon == null ? null : pokemon.getOwnerPlayer();
		if (player != null) {
			PokemonHealedExperienceSource.trigger(player);
		}
	}
}
