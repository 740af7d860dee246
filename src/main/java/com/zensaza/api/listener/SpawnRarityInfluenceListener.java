package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.influence.BucketNormalizingInfluence;
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawnerFactory;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import net.minecraft.class_3222;

public final class SpawnRarityInfluenceListener {

	private SpawnRarityInfluenceListener() {
	}

	public static void register() {
		PlayerSpawnerFactory factory = PlayerSpawnerFactory.INSTANCE;
		java.util.List<Function1<class_3222, SpawningInfluence>> influenceBuilders = factory.getInfluenceBuilders();
		// Runs once per player; returning null adds no influence when the score is missing or 0.
		influenceBuilders.add(input -> {
			class_3222 player = (class_3222) input;
			Integer percent = ScoreboardLookup.getScore(player, "cpsa_spawn_rarity");
			if (percent == null || percent == 0) {
				return null;
			}

			// The score is captured here, so each influence keeps the value read when it was
			// built.
			int tier = percent;
			return new SpawningInfluence() {
				@Override
				public void affectBucketWeights(Map<SpawnBucket, Float> bucketWeights) {
					if (bucketWeights == null || bucketWeights.isEmpty()) {
						return;
					}

					// The raw score is passed on as the tier, together with fixed values 0.2 and
					// 1.29.
					BucketNormalizingInfluence influence =
							new BucketNormalizingInfluence(tier, 0.2f, 1.29f);
					influence.affectBucketWeights(bucketWeights);
				}
			};
		});
	}
}
