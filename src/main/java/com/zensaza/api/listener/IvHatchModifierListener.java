/*
 * Applies the hatching player's "cpsa_iv_hatch_increase" objectives to each permanent IV of a
 * newly hatched Pokémon. This prefix is separate from the capture prefix, so hatch bonuses and
 * capture bonuses are counted apart.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;

public final class IvHatchModifierListener {
	private static final String PREFIX = "cpsa_iv_hatch_increase";

	private IvHatchModifierListener() {
	}

	public static void register() {
		CobblemonEvents.HATCH_EGG_POST.subscribe(IvHatchModifierListener::onHatch);
	}

	private static void onHatch(HatchEggEvent.Post event) {
		var pokemon = event.getPokemon();
		var player = event.getPlayer();
		if (pokemon == null || player == null) {
			return;
		}

		var ivs = pokemon.getIvs();
		for (var stat : Stats.Companion.getPERMANENT()) {
			// The stat's IV, or its default when none is stored, is the starting value.
			int original = ivs.getOrDefault(stat);
			int adjusted = IvModifierHelper.adjustIv(player, pokemon, stat, PREFIX, original, 31);
			// Only stats whose adjusted value differs are written back.
			if (adjusted != original) {
				pokemon.setIV(stat, adjusted);
			}
		}
	}
}
