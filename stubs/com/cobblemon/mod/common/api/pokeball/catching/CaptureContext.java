package com.cobblemon.mod.common.api.pokeball.catching;

/** Stand-in for Cobblemon's capture result: shakes, success and whether it was critical. */
public record CaptureContext(int numberOfShakes, boolean isSuccessfulCapture, boolean isCriticalCapture) {
}
