package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence;
import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawnerFactory;

import java.util.List;

/**
 * Attaches a PlayerSpawnerFactory influence to every per-player spawner. When
 * a spawn detail has a label matching one of the "cpsa_spawn_weights_*"
 * objectives, it scales the spawn weight by (1 + percent/100). Matching
 * labels compose multiplicatively.
 */
public final class SpawnWeightsInfluenceListener {

	/** Elemental type labels, each scaled by its own objective. */
	private static final String[] TYPES = {
			"normal", "fire", "water", "grass", "electric", "ice",
			"fighting", "poison", "ground", "flying", "psychic",
			"bug", "rock", "ghost", "dragon", "dark", "steel", "fairy",
	};
	/** Non-type label families covered. */
	private static final String[] LABELS = { "legendary", "mythical", "ultra_beast", "paradox" };

	private SpawnWeightsInfluenceListener() {
	}

	public static void register() {
		// The factory builds one influence per player, and the lambda keeps that player so the
		// scores it reads belong to the player who owns the spawner.
		PlayerSpawnerFactory.INSTANCE.getInfluenceBuilders().add(player -> new SpawningInfluence() {
			@Override
			public float affectWeight(SpawnDetail detail, SpawnablePosition spawnablePosition, float weight) {
				// No detail: leave the weight unchanged.
				if (detail == null) {
					return weight;
				}
				List<String> labels = detail.getLabels();
				if (labels == null || labels.isEmpty()) {
					return weight;
				}

				// Starts at 1.0, so a detail with none of the listed labels keeps its weight
				// unchanged.
				float multiplier = 1.0f;

				// Per-type families
				for (String type : TYPES) {
					if (labels.contains(type)) {
						// Scores are read on every weight query, so a changed objective applies to
						// the next spawn check without registering again.
						Integer percent = ScoreboardLookup.getScore(player, "cpsa_spawn_weights_" + type);
						if (percent != null && percent != 0) {
							// Each match multiplies in. Example: "fire" at 50 and "legendary" at
							// -50 give 1.5 * 0.5 = 0.75. A score of -100 gives a factor of 0.
							multiplier *= (1.0f + percent / 100.0f);
						}
					}
				}

				// Other label families
				for (String label : LABELS) {
					if (labels.contains(label)) {
						Integer percent = ScoreboardLookup.getScore(player, "cpsa_spawn_weights_" + label);
						if (percent != null && percent != 0) {
							multiplier *= (1.0f + percent / 100.0f);
						}
					}
				}

				// Negative percents could drive multiplier <= 0; clamp to 0
				// (no spawn) instead of letting a negative weight through.
				if (multiplier <= 0.0f) {
					return 0.0f;
				}

				return weight * multiplier;
			}
		});
	}
}
