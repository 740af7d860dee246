/*
 * Its nested Post keeps only a player UUID.
 */
package com.cobblemon.mod.common.api.events.pokemon;

import java.util.UUID;

/** Stand-in for Cobblemon's PokedexDataChangedEvent.Post: a player's Pokedex data changed. */
public final class PokedexDataChangedEvent {
    private PokedexDataChangedEvent() {
    }

    public static final class Post {
        private final UUID playerUUID;

        public Post(UUID playerUUID) {
            this.playerUUID = playerUUID;
        }

        public UUID getPlayerUUID() {
            return playerUUID;
        }
    }
}
