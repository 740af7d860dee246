package com.cobblemon.mod.common.api.riding.stats;

/** Stand-in for Cobblemon's ride stats. */
public enum RidingStat {
    SPEED, ACCELERATION, SKILL, JUMP, STAMINA
}
