package com.cobblemon.mod.common.api.pokemon.egg;

/** Stand-in for Cobblemon's egg groups. */
public enum EggGroup {
    /**
     * Only two egg groups exist in this stub, unlike Cobblemon's full set.
     */
    MONSTER("monster"), WATER_1("water1");

    private final String showdownID;

    EggGroup(String showdownID) {
        this.showdownID = showdownID;
    }

    public String getShowdownID() {
        return showdownID;
    }
}
