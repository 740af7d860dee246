package com.cobblemon.mod.common.api.events.berry;

import net.minecraft.class_3222;

/** Stand-in for Cobblemon's BerryHarvestEvent: a player harvested berries. */
public final class BerryHarvestEvent {
    private final class_3222 player;

    public BerryHarvestEvent(class_3222 player) {
        this.player = player;
    }

    public class_3222 getPlayer() {
        return player;
    }
}
