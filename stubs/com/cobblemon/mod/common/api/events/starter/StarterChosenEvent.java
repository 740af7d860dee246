package com.cobblemon.mod.common.api.events.starter;

import net.minecraft.class_3222;

/** Stand-in for Cobblemon's StarterChosenEvent: a player chose a starter. */
public final class StarterChosenEvent {
    private final class_3222 player;

    public StarterChosenEvent(class_3222 player) {
        this.player = player;
    }

    public class_3222 getPlayer() {
        return player;
    }
}
