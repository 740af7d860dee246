package com.cobblemon.mod.common.api.pokemon.status;

/** Stand-in for Cobblemon's statuses. */
public final class Statuses {
    /**
     * This stub defines only sleep and freeze, unlike Cobblemon, which also has statuses such as
     * burn, poison and paralysis.
     */
    public static final PersistentStatus SLEEP = new PersistentStatus("slp");
    public static final PersistentStatus FROZEN = new PersistentStatus("frz");

    private Statuses() {
    }
}
