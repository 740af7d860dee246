package com.cobblemon.mod.common.api.spawning.fishing;

import com.cobblemon.mod.common.api.spawning.SpawnCause;
import com.cobblemon.mod.common.api.spawning.influence.SpawnBaitInfluence;
import net.minecraft.class_1297;

/** Stand-in for Cobblemon's FishingSpawnCause: a spawn caused by a fishing bobber: the fisher and the bait. */
public final class FishingSpawnCause extends SpawnCause {
    private final class_1297 entity;
    private final SpawnBaitInfluence baitEffects;

    public FishingSpawnCause(class_1297 entity, SpawnBaitInfluence baitEffects) {
        this.entity = entity;
        this.baitEffects = baitEffects;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public SpawnBaitInfluence getBaitEffects() {
        return baitEffects;
    }
}
