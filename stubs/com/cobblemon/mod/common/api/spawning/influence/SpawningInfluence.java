package com.cobblemon.mod.common.api.spawning.influence;

import java.util.Map;

import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;

/** Stand-in for Cobblemon's spawning influence: each hook leaves things as they are by default. */
public interface SpawningInfluence {
    default void affectSpawnablePosition(SpawnablePosition spawnablePosition) {
    }

    default void affectBucketWeights(Map<SpawnBucket, Float> bucketWeights) {
    }

    default float affectWeight(SpawnDetail detail, SpawnablePosition spawnablePosition, float weight) {
        return weight;
    }
}
