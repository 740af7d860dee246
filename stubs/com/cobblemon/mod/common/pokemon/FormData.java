package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.types.ElementalType;
import java.util.List;
import java.util.Set;

/** Stand-in for Cobblemon's FormData: a species form: its types and egg groups. */
public final class FormData {
    private final List<ElementalType> types;
    private final Set<EggGroup> eggGroups;

    public FormData(List<ElementalType> types, Set<EggGroup> eggGroups) {
        this.types = types;
        this.eggGroups = eggGroups;
    }

    public List<ElementalType> getTypes() {
        return types;
    }

    public Set<EggGroup> getEggGroups() {
        return eggGroups;
    }
}
