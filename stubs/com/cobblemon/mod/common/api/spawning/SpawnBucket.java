package com.cobblemon.mod.common.api.spawning;

/** Stand-in for Cobblemon's spawn bucket: a rarity tier, such as common or ultra-rare. */
public record SpawnBucket(String name) {
}
