package com.cobblemon.mod.common.api.events.pokemon.interaction;

import net.minecraft.class_3222;

/** Stand-in for Cobblemon's ExperienceCandyUseEvent.Post: a player used an experience candy. */
public final class ExperienceCandyUseEvent {
    private ExperienceCandyUseEvent() {
    }

    public static final class Post {
        private final class_3222 player;

        public Post(class_3222 player) {
            this.player = player;
        }

        public class_3222 getPlayer() {
            return player;
        }
    }
}
