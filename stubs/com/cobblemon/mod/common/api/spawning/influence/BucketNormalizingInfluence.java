package com.cobblemon.mod.common.api.spawning.influence;

import java.util.Collections;
import java.util.Map;

import com.cobblemon.mod.common.api.spawning.SpawnBucket;

/**
 * Stand-in for Cobblemon's bucket normalizing influence: evens the rarity buckets out, raising
 * each weight towards the largest. The first tier moves it by firstTierValue of the gap; each
 * further tier multiplies that by tierGrowth, up to the whole gap.
 */
public final class BucketNormalizingInfluence implements SpawningInfluence {
    private final int tier;
    private final float firstTierValue;
    private final float tierGrowth;

    public BucketNormalizingInfluence(int tier, float firstTierValue, float tierGrowth) {
        this.tier = tier;
        this.firstTierValue = firstTierValue;
        this.tierGrowth = tierGrowth;
    }

    @Override
    public void affectBucketWeights(Map<SpawnBucket, Float> bucketWeights) {
        if (tier <= 0 || bucketWeights.isEmpty()) {
            return;
        }
        float share = (float) Math.min(1.0, firstTierValue * Math.pow(tierGrowth, tier - 1));
        float largest = Collections.max(bucketWeights.values());
        bucketWeights.replaceAll((bucket, weight) -> weight + (largest - weight) * share);
    }
}
