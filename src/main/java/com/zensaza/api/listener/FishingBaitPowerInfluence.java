/*
 * Scales the spawn weights of fishing spawns by the catching player's "cpsa_bait_power" score, on
 * top of what the bait already does. The spawner calls affectSpawnablePosition first, which stores
 * the position in a thread-local; affectWeight then raises species that match the bait's typing or
 * egg-group effects, and affectBucketWeights reads the stored position to add extra rarity-bucket
 * normalization steps before clearing it. Every path returns the input unchanged unless the cause
 * is fishing by a player with a non-zero score and the bait has effects.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.fishing.SpawnBait;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.fishing.FishingSpawnCause;
import com.cobblemon.mod.common.api.spawning.influence.BucketNormalizingInfluence;
import com.cobblemon.mod.common.api.spawning.influence.SpawnBaitInfluence;
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence;
import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;
import com.cobblemon.mod.common.api.types.ElementalTypes;

import java.util.Map;

import net.minecraft.class_3222;

public final class FishingBaitPowerInfluence implements SpawningInfluence {
	// Remembers the position between affectSpawnablePosition and affectBucketWeights on the same thread.
	private static final ThreadLocal<SpawnablePosition> CURRENT_POSITION = new ThreadLocal<>();

	@Override
	public void affectSpawnablePosition(SpawnablePosition spawnablePosition) {
		// Needed because affectBucketWeights receives no position; without this the bucket pass
		// would always find null and skip.
		CURRENT_POSITION.set(spawnablePosition);
	}

	@Override
	public float affectWeight(SpawnDetail spawnDetail, SpawnablePosition spawnablePosition, float originalWeight) {
		if (spawnablePosition.getCause() instanceof FishingSpawnCause cause) {
			if (cause.getEntity() instanceof class_3222 player) {
				Integer percent = ScoreboardLookup.getScore(player, "cpsa_bait_power");
				// A missing or zero score leaves the weight alone; a negative score still reaches
				// the math below and lowers weights instead.
				if (percent == null || percent == 0) {
					return originalWeight;
				}

				SpawnBaitInfluence baitEffects = cause.getBaitEffects();
				if (baitEffects == null) {
					return originalWeight;
				}
				var effects = baitEffects.getEffects();
				if (effects == null || effects.isEmpty()) {
					return originalWeight;
				}

				if (spawnDetail instanceof PokemonSpawnDetail pokemonDetail) {
					var speciesName = pokemonDetail.getPokemon().getSpecies();
					if (speciesName == null) {
						return originalWeight;
					}
					var species = PokemonSpecies.getByName(speciesName);
					if (species == null) {
						return originalWeight;
					}
					// Form data is picked from the spawn detail's aspects, so a regional form is
					// judged by its own types and egg groups.
					var formData = species.getForm(pokemonDetail.getPokemon().getAspects());

					// Worked example: score 50 gives bonus 0.5, so each matching effect multiplies
					// the weight by 1.5; a bait with both a matching typing and a matching egg
					// group gives 1.5 × 1.5 = 2.25 times the weight.
					double bonus = percent / 100.0;
					float adjusted = originalWeight;
					var constants = SpawnBait.Effects.INSTANCE;
					for (var effect : effects) {
						if (effect == null) {
							continue;
						}
						var type = effect.getType();
						if (type == null) {
							continue;
						}
						if (type.equals(constants.getTYPING())) {
							var subcategory = effect.getSubcategory();
							if (subcategory == null) {
								continue;
							}
							// The subcategory's path is looked up as a type name; an unknown name
							// gives null and the effect is ignored.
							var baitType = ElementalTypes.get(subcategory.method_12832());
							if (baitType != null && containsType(formData.getTypes(), baitType)) {
								adjusted *= (float) (1.0 + bonus);
							}
						} else if (type.equals(constants.getEGG_GROUP())) {
							var subcategory = effect.getSubcategory();
							if (subcategory == null) {
								continue;
							}
							var eggGroup = findEggGroup(subcategory.method_12832());
							if (eggGroup != null && formData.getEggGroups().contains(eggGroup)) {
								adjusted *= (float) (1.0 + bonus);
							}
						}
					}
					return adjusted;
				}
			}
		}
		return originalWeight;
	}

	@Override
	public void affectBucketWeights(Map<SpawnBucket, Float> bucketWeights) {
		var spawnablePosition = CURRENT_POSITION.get();
		if (spawnablePosition == null) {
			return;
		}
		applyExtraBucketNormalization(spawnablePosition, bucketWeights);
		// Cleared after use so a later bucket pass on this thread without a fresh position does
		// nothing.
		CURRENT_POSITION.remove();
	}

	/**
	 * Public and static so the same extra normalization can be run from outside the influence.
	 */
	public static void applyExtraBucketNormalization(SpawnablePosition spawnablePosition, Map<SpawnBucket, Float> bucketWeights) {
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

				var constants = SpawnBait.Effects.INSTANCE;
				double baseTier = 0.0;
				for (var effect : effects) {
					if (effect == null) {
						continue;
					}
					var type = effect.getType();
					if (type != null && type.equals(constants.getRARITY_BUCKET())) {
						// Values of all rarity-bucket effects add up, so two such effects on one
						// bait stack into one base tier.
						baseTier += effect.getValue();
					}
				}
				if (baseTier <= 0.0) {
					return;
				}

				double bonus = percent / 100.0;
				// Worked example: base tier 3 with score 50 gives ceil(1.5) = 2 extra steps; base
				// tier 1 with score 10 gives ceil(0.1) = 1. A negative score gives zero or fewer
				// steps and stops here.
				int extraSteps = (int) Math.ceil(baseTier * bonus);
				if (extraSteps <= 0) {
					return;
				}
				new BucketNormalizingInfluence(extraSteps, 0.20F, 1.29F).affectBucketWeights(bucketWeights);
			}
		}
	}

	/**
	 * Compares with equals against every entry, so a dual-typed form matches on either type.
	 */
	private static boolean containsType(Iterable<?> types, Object type) {
		if (types == null || type == null) {
			return false;
		}
		for (var entry : types) {
			if (type.equals(entry)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans every egg group for one whose showdown ID equals the given text exactly; null when
	 * none does.
	 */
	private static EggGroup findEggGroup(String showdownId) {
		if (showdownId == null) {
			return null;
		}
		for (var eggGroup : EggGroup.values()) {
			if (showdownId.equals(eggGroup.getShowdownID())) {
				return eggGroup;
			}
		}
		return null;
	}
}
