/*
 * Adds a per-player spawn influence builder driven by the cpsa_spawn_rarity score. A missing or
 * zero score makes the builder return null. Otherwise it returns an influence that passes the
 * bucket weights to a BucketNormalizingInfluence built from that percent. The score is read when
 * the builder runs and captured, so later score changes apply only the next time the builder runs.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.influence.BucketNormalizingInfluence;
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawnerFactory;

import java.util.Map;

public final class SpawnRarityInfluenceListener {

	private SpawnRarityInfluenceListener() {
	}

	public static void register() {
		PlayerSpawnerFactory.INSTANCE.getInfluenceBuilders().add(player -> {
			Integer percent = ScoreboardLookup.getScore(player, "cpsa_spawn_rarity");
			if (percent == null || percent == 0) {
				return null;
			}

			return new SpawningInfluence() {
				@Override
				public void affectBucketWeights(Map<SpawnBucket, Float> bucketWeights) {
					if (bucketWeights == null || bucketWeights.isEmpty()) {
						return;
					}

					new BucketNormalizingInfluence(percent, 0.2f, 1.29f).affectBucketWeights(bucketWeights);
				}
			};
		});
	}
}
