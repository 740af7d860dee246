package com.cobblemon.mod.common.api.events.pokemon;

import net.minecraft.class_3222;

/** Stand-in for Cobblemon's FossilRevivedEvent: a player revived a fossil. */
public final class FossilRevivedEvent {
    private final class_3222 player;

    public FossilRevivedEvent(class_3222 player) {
        this.player = player;
    }

    public class_3222 getPlayer() {
        return player;
    }
}
