package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_52;
import net.minecraft.class_5321;

/**
 * Stand-in for Fabric API's loot table events: MODIFY runs for each loot table as it loads. The
 * stand-in host passes no table source or registry lookup.
 */
public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>(listeners -> (key, tableBuilder, source, registries) ->
            listeners.forEach(listener -> listener.modifyLootTable(key, tableBuilder, source, registries)));

    private LootTableEvents() {
    }

    public interface Modify {
        void modifyLootTable(class_5321<class_52> key, class_52.class_53 tableBuilder, Object source, Object registries);
    }
}
