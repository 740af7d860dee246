package com.cobblemon.mod.common.api.spawning;

import com.cobblemon.mod.common.api.spawning.spawner.Spawner;

/** Stand-in for Cobblemon's spawner registry: the fishing spawner. */
public final class BestSpawner {
    public static final BestSpawner INSTANCE = new BestSpawner();
    private final Spawner fishingSpawner = new Spawner();

    private BestSpawner() {
    }

    public Spawner getFishingSpawner() {
        return fishingSpawner;
    }
}
