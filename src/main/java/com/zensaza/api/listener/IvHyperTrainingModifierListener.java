/*
 * Before hyper training sets an IV, runs the target value through the owner's "cpsa_iv_increase"
 * objectives, the same prefix used on capture.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HyperTrainedIvEvent;

import net.minecraft.class_3222;

public final class IvHyperTrainingModifierListener {
	private static final String PREFIX = "cpsa_iv_increase";

	private IvHyperTrainingModifierListener() {
	}

	public static void register() {
		CobblemonEvents.HYPER_TRAINED_IV_PRE.subscribe(IvHyperTrainingModifierListener::onHyperTrain);
	}

	private static void onHyperTrain(HyperTrainedIvEvent.Pre event) {
		var pokemon = event.getPokemon();
		// Pokémon without an owning player keep the event's value untouched.
		class_3222 player = pokemon.getOwnerPlayer();
		if (player == null) {
			return;
		}

		int original = event.getValue();
		int adjusted = IvModifierHelper.adjustIv(player, pokemon, event.getStat(), PREFIX, original, 31);
		// The adjusted value is always written back, even when it equals the original.
		event.setValue(adjusted);
	}
}
