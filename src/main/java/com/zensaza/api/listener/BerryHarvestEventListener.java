/*
 * Subscribes to Cobblemon's berry-harvest event and fires the berry-harvested experience source
 * for the harvesting player. Harvest events with no player are ignored, and nothing runs until
 * register is called.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.berry.BerryHarvestEvent;
import com.zensaza.api.experience.BerryHarvestedExperienceSource;

import net.minecraft.class_3222;

public final class BerryHarvestEventListener {
    private BerryHarvestEventListener() {
    }

    public static void register() {
        CobblemonEvents.BERRY_HARVEST.subscribe(BerryHarvestEventListener::onEvent);
    }

    private static void onEvent(BerryHarvestEvent event) {
        class_3222 player = event.getPlayer();
        if (player == null) {
            return;
        }
        BerryHarvestedExperienceSource.trigger(player);
    }
}
