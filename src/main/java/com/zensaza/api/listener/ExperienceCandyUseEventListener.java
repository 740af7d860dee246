/*
 * Subscribes to Cobblemon's post-use experience-candy event and fires the experience-candy-used
 * experience source for the player it names. Events with no player are ignored, and nothing runs
 * until register is called.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.interaction.ExperienceCandyUseEvent;
import com.zensaza.api.experience.ExperienceCandyUsedExperienceSource;

import net.minecraft.class_3222;

public final class ExperienceCandyUseEventListener {
    private ExperienceCandyUseEventListener() {
    }

    public static void register() {
        CobblemonEvents.EXPERIENCE_CANDY_USE_POST.subscribe(ExperienceCandyUseEventListener::onEvent);
    }

    private static void onEvent(ExperienceCandyUseEvent.Post event) {
        class_3222 player = event.getPlayer();
        if (player == null) {
            return;
        }
        ExperienceCandyUsedExperienceSource.trigger(player);
    }
}
