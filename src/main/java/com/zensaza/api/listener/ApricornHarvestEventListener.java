/*
 * Subscribes to Cobblemon's apricorn-harvest event and fires the apricorn-harvested experience
 * source for the harvesting player. Nothing happens until register is called, and a harvest event
 * with no player is ignored.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;
import com.zensaza.api.experience.ApricornHarvestedExperienceSource;

import net.minecraft.class_3222;

public final class ApricornHarvestEventListener {
    private ApricornHarvestEventListener() {
    }

    public static void register() {
        CobblemonEvents.APRICORN_HARVESTED.subscribe(ApricornHarvestEventListener::onEvent);
    }

    private static void onEvent(ApricornHarvestEvent event) {
        class_3222 player = event.getPlayer();
        if (player == null) {
            return;
        }
        ApricornHarvestedExperienceSource.trigger(player);
    }
}
