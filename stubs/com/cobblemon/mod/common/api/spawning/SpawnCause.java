package com.cobblemon.mod.common.api.spawning;

/** Stand-in for Cobblemon's spawn cause: why a spawn is being considered. */
public class SpawnCause {
}
