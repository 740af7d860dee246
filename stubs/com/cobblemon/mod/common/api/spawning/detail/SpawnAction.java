package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;

/** Stand-in for Cobblemon's SpawnAction: a spawn being carried out at a position. */
public final class SpawnAction {
    private final SpawnablePosition spawnablePosition;

    public SpawnAction(SpawnablePosition spawnablePosition) {
        this.spawnablePosition = spawnablePosition;
    }

    public SpawnablePosition getSpawnablePosition() {
        return spawnablePosition;
    }
}
