/*
 * Forces a capture result when a chance drawn from scoreboard values fires. For each
 * capture-calculated event whose thrower is a class_3222, getBestOverridePercent takes the largest
 * of four scores read through ScoreboardLookup: the global critical and minimum objectives, and
 * the per-type variants of each that getTypeBest builds from the target's type ids. A positive
 * best percent is tested against a roll. On success the event's capture result is replaced, and a
 * text carrying the percent is passed to the player.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class PokeBallCaptureCalculatedModifierListener {

	private PokeBallCaptureCalculatedModifierListener() {
	}

	public static void register() {
		CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.subscribe(PokeBallCaptureCalculatedModifierListener::onCaptureCalculated);
	}

	private static void onCaptureCalculated(PokeBallCaptureCalculatedEvent event) {
		if (!(event.getThrower() instanceof class_3222 player)) {
			return;
		}

		float bestPercent = getBestOverridePercent(player, event);
		if (bestPercent <= 0.0F) {
			return;
		}

		// Scaling by 100 puts the roll on the same scale as the percent scores, so a best of 25
		// fires whenever the scaled roll is below 25.
		float roll = player.method_59922().method_43057() * 100.0F;
		if (roll < bestPercent) {
			event.setCaptureResult(new CaptureContext(4, true, false));
			player.method_43496(class_2561.method_43470("CPSA: capture override triggered (" + bestPercent + "%)"));
		}
	}

	/**
	 * Starts at 0, so missing or negative scores never count. The critical and minimum families
	 * are merged by plain maximum: critical 10, minimum 30 and minimum_fire 45 give 45.
	 */
	private static float getBestOverridePercent(class_3222 player, PokeBallCaptureCalculatedEvent event) {
		float best = 0.0F;

		Integer globalCritical = ScoreboardLookup.getScore(player, "cpsa_catch_rate_critical");
		if (globalCritical != null && globalCritical > best) {
			best = globalCritical;
		}
		float typeCritical = getTypeBest(player, event, "cpsa_catch_rate_critical_");
		if (typeCritical > best) {
			best = typeCritical;
		}

		Integer globalMinimum = ScoreboardLookup.getScore(player, "cpsa_catch_rate_minimum");
		if (globalMinimum != null && globalMinimum > best) {
			best = globalMinimum;
		}
		float typeMinimum = getTypeBest(player, event, "cpsa_catch_rate_minimum_");
		if (typeMinimum > best) {
			best = typeMinimum;
		}

		return best;
	}

	/**
	 * Returns 0 when the event has no entity or Pokemon. Otherwise it returns the highest positive
	 * score among the objectives named prefix plus each type's showdown id.
	 */
	private static float getTypeBest(class_3222 player, PokeBallCaptureCalculatedEvent event, String prefix) {
		PokemonEntity pokemonEntity = event.getPokemonEntity();
		if (pokemonEntity == null) {
			return 0.0F;
		}
		Pokemon pokemon = pokemonEntity.getPokemon();
		if (pokemon == null) {
			return 0.0F;
		}

		float best = 0.0F;
		for (ElementalType type : pokemon.getTypes()) {
			String objective = prefix + type.showdownId();
			Integer score = ScoreboardLookup.getScore(player, objective);
			if (score != null && score > best) {
				best = score;
			}
		}
		return best;
	}
}
