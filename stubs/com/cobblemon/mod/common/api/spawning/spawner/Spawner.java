/*
 * Only weighs buckets and spawn details through its influences; unlike Cobblemon's spawners, it
 * never picks or makes a spawn.
 */
package com.cobblemon.mod.common.api.spawning.spawner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.cobblemon.mod.common.api.spawning.SpawnBucket;
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence;
import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;

/**
 * Stand-in for Cobblemon's spawner: its influences, and how it weighs buckets and spawn details
 * at a position through them, in order.
 */
public final class Spawner {
    private final List<SpawningInfluence> influences = new ArrayList<>();

    public List<SpawningInfluence> getInfluences() {
        return influences;
    }

    public Map<SpawnBucket, Float> bucketWeights(SpawnablePosition position, Map<SpawnBucket, Float> baseWeights) {
        Map<SpawnBucket, Float> weights = new HashMap<>(baseWeights);
        influences.forEach(influence -> influence.affectSpawnablePosition(position));
        influences.forEach(influence -> influence.affectBucketWeights(weights));
        return weights;
    }

    public float weight(SpawnDetail detail, SpawnablePosition position, float baseWeight) {
        float weight = baseWeight;
        for (SpawningInfluence influence : influences) {
            weight = influence.affectWeight(detail, position, weight);
        }
        return weight;
    }
}
