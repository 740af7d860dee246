package com.cobblemon.mod.common.pokemon;

import java.util.Set;

/** Stand-in for Cobblemon's species, with a single form whatever the aspects. */
public record Species(String name, FormData form) {
    public FormData getForm(Set<String> aspects) {
        return form;
    }
}
