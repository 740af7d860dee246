package com.cobblemon.mod.common.api.types;

/** Stand-in for Cobblemon's elemental type. */
public final class ElementalType {
    private final String name;

    public ElementalType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String showdownId() {
        return name;
    }
}
