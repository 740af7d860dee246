package com.cobblemon.mod.common.api.riding;

/** Stand-in for Cobblemon's riding styles. */
public enum RidingStyle {
    LAND
}
