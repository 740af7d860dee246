package com.cobblemon.mod.common.api.spawning.position;

import com.cobblemon.mod.common.api.spawning.SpawnCause;

/** Stand-in for Cobblemon's SpawnablePosition: a place a spawn is considered at, and its cause. */
public final class SpawnablePosition {
    private final SpawnCause cause;

    public SpawnablePosition(SpawnCause cause) {
        this.cause = cause;
    }

    public SpawnCause getCause() {
        return cause;
    }
}
