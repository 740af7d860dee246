package com.cobblemon.mod.common.api.pokemon.status;

/** Stand-in for Cobblemon's persistent status. */
public record PersistentStatus(String getShowdownName) {
}
