/*
 * After a fishing bobber spawns a Pokémon, gives bait effects other than the weight-related kinds
 * an extra roll, with a higher value, for players whose "cpsa_bait_power" score is non-zero. Each
 * extra roll that succeeds applies the effect again through the bait's own effect function.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent;
import com.cobblemon.mod.common.api.fishing.SpawnBait;
import com.cobblemon.mod.common.api.spawning.fishing.FishingSpawnCause;
import com.cobblemon.mod.common.api.spawning.influence.SpawnBaitInfluence;

import net.minecraft.class_3222;

public final class FishingBaitPowerListener {
	private FishingBaitPowerListener() {
	}

	public static void register() {
		CobblemonEvents.BOBBER_SPAWN_POKEMON_MODIFY.subscribe(FishingBaitPowerListener::onBobberModify);
	}

	private static void onBobberModify(BobberSpawnPokemonEvent.Modify event) {
		var spawnablePosition = event.getSpawnAction().getSpawnablePosition();
		if (spawnablePosition.getCause() instanceof FishingSpawnCause cause) {
			if (cause.getEntity() instanceof class_3222 player) {
				Integer percent = ScoreboardLookup.getScore(player, "cpsa_bait_power");
				if (percent == null || percent == 0) {
					return;
				}

				SpawnBaitInfluence baitEffects = cause.getBaitEffects();
				if (baitEffects == null) {
					return;
				}
				var effects = baitEffects.getEffects();
				if (effects == null || effects.isEmpty()) {
					return;
				}

				double bonus = percent / 100.0;
				var constants = SpawnBait.Effects.INSTANCE;
				var pokemon = event.getPokemon();
				for (var effect : effects) {
					if (effect == null) {
						continue;
					}
					var type = effect.getType();
					if (type == null) {
						continue;
					}
					// Typing, egg-group and rarity-bucket effects act on spawn weights in
					// FishingBaitPowerInfluence, so they and the other listed kinds get no extra
					// roll here.
					if (type.equals(constants.getEV())
							|| type.equals(constants.getTYPING())
							|| type.equals(constants.getEGG_GROUP())
							|| type.equals(constants.getBITE_TIME())
							|| type.equals(constants.getPOKEMON_CHANCE())
							|| type.equals(constants.getRARITY_BUCKET())) {
						continue;
					}

					// Worked example: chance 0.3 with bonus 0.5 gives adjusted 0.8 and effective
					// 0.5, so the extra roll succeeds half the time; chance 0.8 gives adjusted 1.0
					// and effective only 0.2, because the sum is capped at 1.
					double baseChance = normalizeChance(effect.getChance());
					double adjustedChance = Math.min(1.0, baseChance + bonus);
					double effectiveChance = adjustedChance - baseChance;
					if (effectiveChance <= 0.0 || Math.random() > effectiveChance) {
						continue;
					}

					// With bonus 0.5 an effect value of 2 is applied as 3.
					double adjustedValue = effect.getValue() * (1.0 + bonus);
					var adjustedEffect = new SpawnBait.Effect(type, effect.getSubcategory(), effectiveChance, adjustedValue);
					var func = constants.getEffectFunction(type);
					if (func != null) {
						// Effect kinds that have no registered function are skipped.
						func.invoke(pokemon, adjustedEffect);
					}
				}
			}
		}
	}

	// Accepts a chance given either as a fraction or as a percentage.
	private static double normalizeChance(double raw) {
		// 0.25 stays 0.25 and a negative value becomes 0; 25 becomes 0.25 and 150 is capped at
		// 1.0. Exactly 1.0 counts as a fraction, so it means certain.
		if (raw <= 1.0) {
			return Math.max(0.0, raw);
		}
		return Math.min(1.0, raw / 100.0);
	}
}
