/*
 * Raises the IVs of a newly captured Pokémon using the capturing player's "cpsa_iv_increase"
 * objectives. Each permanent stat is run through IvModifierHelper.adjustIv and written back only
 * when its value changes.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;

public final class IvCaptureModifierListener {
	private static final String PREFIX = "cpsa_iv_increase";

	private IvCaptureModifierListener() {
	}

	public static void register() {
		CobblemonEvents.POKEMON_CAPTURED.subscribe(IvCaptureModifierListener::onCapture);
	}

	private static void onCapture(PokemonCapturedEvent event) {
		var pokemon = event.getPokemon();
		var player = event.getPlayer();
		if (pokemon == null || player == null) {
			return;
		}

		var ivs = pokemon.getIvs();
		for (var stat : Stats.Companion.getPERMANENT()) {
			// The stat's current IV, or the default when none is stored, is the starting value.
			int original = ivs.getOrDefault(stat);
			// 31 is passed as the upper limit, so no stat can end above it.
			int adjusted = IvModifierHelper.adjustIv(player, pokemon, stat, PREFIX, original, 31);
			// Unchanged stats are not written back.
			if (adjusted != original) {
				pokemon.setIV(stat, adjusted);
			}
		}
	}
}
