/*
 * Turns each Pokemon capture into experience triggers for the capturing player. The handler first
 * fires the general capture source, and it does so even when the event carries no Pokemon. It then
 * walks the Pokemon's types and maps each showdown id to its type-specific source. A dual-type
 * capture therefore fires three sources: one general source and one for each type.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.zensaza.api.experience.PokemonCapturedBugExperienceSource;
import com.zensaza.api.experience.PokemonCapturedDarkExperienceSource;
import com.zensaza.api.experience.PokemonCapturedDragonExperienceSource;
import com.zensaza.api.experience.PokemonCapturedElectricExperienceSource;
import com.zensaza.api.experience.PokemonCapturedExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFairyExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFightingExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFireExperienceSource;
import com.zensaza.api.experience.PokemonCapturedFlyingExperienceSource;
import com.zensaza.api.experience.PokemonCapturedGhostExperienceSource;
import com.zensaza.api.experience.PokemonCapturedGrassExperienceSource;
import com.zensaza.api.experience.PokemonCapturedGroundExperienceSource;
import com.zensaza.api.experience.PokemonCapturedIceExperienceSource;
import com.zensaza.api.experience.PokemonCapturedNormalExperienceSource;
import com.zensaza.api.experience.PokemonCapturedPoisonExperienceSource;
import com.zensaza.api.experience.PokemonCapturedPsychicExperienceSource;
import com.zensaza.api.experience.PokemonCapturedRockExperienceSource;
import com.zensaza.api.experience.PokemonCapturedSteelExperienceSource;
import com.zensaza.api.experience.PokemonCapturedWaterExperienceSource;

import net.minecraft.class_3222;

public final class PokemonCapturedEventListener {

	private PokemonCapturedEventListener() {
	}

	public static void register() {
		CobblemonEvents.POKEMON_CAPTURED.subscribe(PokemonCapturedEventListener::onPokemonCaptured);
	}

	private static void onPokemonCaptured(PokemonCapturedEvent event) {
		class_3222 player = event.getPlayer();
		// Without a player there is no one to credit, so neither the general source nor any type
		// source fires.
		if (player == null) {
			return;
		}

		// Runs before the Pokemon null check, so a capture event that lacks Pokemon data still
		// counts toward the general source.
		PokemonCapturedExperienceSource.trigger(player);

		Pokemon pokemon = event.getPokemon();
		if (pokemon == null) {
			return;
		}

		// Each type is handled on its own: a Pokemon with types fire and flying triggers the Fire
		// source and then the Flying source, in the order getTypes yields them.
		for (ElementalType type : pokemon.getTypes()) {
			// The arrow switch has no default, so an id not listed here matches no case and is
			// skipped silently. Each new id needs its own case and experience source.
			switch (type.showdownId()) {
				case "normal" -> PokemonCapturedNormalExperienceSource.trigger(player);
				case "fire" -> PokemonCapturedFireExperienceSource.trigger(player);
				case "water" -> PokemonCapturedWaterExperienceSource.trigger(player);
				case "grass" -> PokemonCapturedGrassExperienceSource.trigger(player);
				case "electric" -> PokemonCapturedElectricExperienceSource.trigger(player);
				case "ice" -> PokemonCapturedIceExperienceSource.trigger(player);
				case "fighting" -> PokemonCapturedFightingExperienceSource.trigger(player);
				case "poison" -> PokemonCapturedPoisonExperienceSource.trigger(player);
				case "ground" -> PokemonCapturedGroundExperienceSource.trigger(player);
				case "flying" -> PokemonCapturedFlyingExperienceSource.trigger(player);
				case "psychic" -> PokemonCapturedPsychicExperienceSource.trigger(player);
				case "bug" -> PokemonCapturedBugExperienceSource.trigger(player);
				case "rock" -> PokemonCapturedRockExperienceSource.trigger(player);
				case "ghost" -> PokemonCapturedGhostExperienceSource.trigger(player);
				case "dragon" -> PokemonCapturedDragonExperienceSource.trigger(player);
				case "dark" -> PokemonCapturedDarkExperienceSource.trigger(player);
				case "steel" -> PokemonCapturedSteelExperienceSource.trigger(player);
				case "fairy" -> PokemonCapturedFairyExperienceSource.trigger(player);
			}
		}
	}
}
