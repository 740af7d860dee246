/*
 * Scales a Pokemon's catch rate by percentages stored on the thrower's scoreboard. The global
 * increase and the highest positive per-type increase for the target are summed and turned into a
 * multiplier. The multiplier is applied to the event's catch rate and the result is clamped at
 * zero, after which a text with the total percent is passed to the player.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class PokemonCatchRateModifierListener {
	/**
	 * Also the prefix of the per-type objectives, joined by an underscore to the type's showdown
	 * id.
	 */
	public static final String OBJECTIVE_INCREASE = "cpsa_catch_rate_increase";

	private PokemonCatchRateModifierListener() {
	}

	public static void register() {
		CobblemonEvents.POKEMON_CATCH_RATE.subscribe(PokemonCatchRateModifierListener::onCatchRate);
	}

	private static void onCatchRate(PokemonCatchRateEvent event) {
		if (!(event.getThrower() instanceof class_3222 player)) {
			return;
		}

		int increase = getGlobalIncrease(player);
		increase += getTypeIncrease(player, event);
		if (increase == 0) {
			return;
		}

		// A global 50 plus a type 25 gives a multiplier of 1.75. A total of -150 gives -0.5, which
		// the clamp below turns into a rate of 0.
		float multiplier = 1.0F + increase / 100.0F;
		float adjusted = event.getCatchRate() * multiplier;
		if (adjusted < 0.0F) {
			adjusted = 0.0F;
		}
		event.setCatchRate(adjusted);
		player.method_43496(class_2561.method_43470("CPSA: catch rate multiplier " + increase + "% applied"));
	}

	private static int getGlobalIncrease(class_3222 player) {
		Integer score = ScoreboardLookup.getScore(player, OBJECTIVE_INCREASE);
		return score == null ? 0 : score;
	}

	private static int getTypeIncrease(class_3222 player, PokemonCatchRateEvent event) {
		PokemonEntity pokemonEntity = event.getPokemonEntity();
		if (pokemonEntity == null) {
			return 0;
		}
		Pokemon pokemon = pokemonEntity.getPokemon();
		if (pokemon == null) {
			return 0;
		}

		// Per-type scores count only above 0, while the global score is taken as it is, so only
		// the global score can lower the rate.
		int best = 0;
		for (ElementalType type : pokemon.getTypes()) {
			String objective = OBJECTIVE_INCREASE + "_" + type.showdownId();
			Integer score = ScoreboardLookup.getScore(player, objective);
			if (score != null && score > best) {
				best = score;
			}
		}
		return best;
	}
}
