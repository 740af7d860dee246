/*
 * Each apricorn harvest asks YieldBonus for an extra count built from the player's two yield
 * objectives. dropAt then spawns that many of the harvested apricorn's item as item entities. The
 * count is split into stacks no larger than the item's max stack size. Nothing is spawned until
 * register has subscribed the handler.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.farming.ApricornHarvestEvent;
import com.cobblemon.mod.common.item.ApricornItem;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Drops extra apricorns at the harvested block when a player harvests an
 * apricorn, based on the player's flat and chance yield objectives.
 */
public final class ApricornYieldModifierListener {

    private ApricornYieldModifierListener() {
    }

    public static void register() {
        CobblemonEvents.APRICORN_HARVESTED.subscribe(ApricornYieldModifierListener::onApricornHarvest);
    }

    private static void onApricornHarvest(ApricornHarvestEvent event) {
        int bonus = YieldBonus.computeExtra(
                event.getPlayer(),
                "cpsa_apricorn_yield",
                "cpsa_apricorn_yield_chance");
        // A zero or negative bonus ends here, so dropAt never gets a count below one.
        if (bonus <= 0) return;

        ApricornItem apricorn = event.getApricorn().item();
        dropAt(event.getWorld(), event.getPos(), apricorn.method_7854(), bonus);
    }

    /**
     * Splits count into batches of at most the template's max stack size. For example, 70 with a
     * max of 64 spawns a stack of 64 and then a stack of 6.
     */
    private static void dropAt(class_3218 world, class_2338 pos, class_1799 template, int count) {
        int maxStack = template.method_7914();
        int remaining = count;
        while (remaining > 0) {
            int batch = Math.min(remaining, maxStack);
            class_1799 stack = template.method_7972();
            stack.method_7939(batch);
            // The 0.5 offsets put the entity at the centre of the block instead of its corner.
            class_1542 entity = new class_1542(world,
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5,
                    stack);
            world.method_8649(entity);
            remaining -= batch;
        }
    }
}
