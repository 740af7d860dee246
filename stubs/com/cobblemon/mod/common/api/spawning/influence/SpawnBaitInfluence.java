package com.cobblemon.mod.common.api.spawning.influence;

import com.cobblemon.mod.common.api.fishing.SpawnBait;
import java.util.List;

/** Stand-in for Cobblemon's SpawnBaitInfluence: the effects of the bait on a fishing rod. */
public final class SpawnBaitInfluence {
    private final List<SpawnBait.Effect> effects;

    public SpawnBaitInfluence(List<SpawnBait.Effect> effects) {
        this.effects = effects;
    }

    public List<SpawnBait.Effect> getEffects() {
        return effects;
    }
}
