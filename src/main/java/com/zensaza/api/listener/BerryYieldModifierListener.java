/*
 * During Cobblemon's berry yield calculation, the placer's bonus from YieldBonus is added to the
 * event's yield. The sum is clamped to the berry's maxYield, and the excess is handed to
 * dropOverflow to spawn as item stacks at the block centre. Only a placer that is a server player
 * gets a bonus.
 */
package com.zensaza.api.listener;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.berry.BerryYieldCalculationEvent;
import com.cobblemon.mod.common.item.berry.BerryItem;

import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Adds flat and chance bonus berries to the yield of berries placed by a
 * player.
 *
 * <p>Any amount above {@code berry.maxYield()} is dropped as item entities at
 * the block position instead of being lost.
 */
public final class BerryYieldModifierListener {

    private BerryYieldModifierListener() {
    }

    public static void register() {
        CobblemonEvents.BERRY_YIELD.subscribe(BerryYieldModifierListener::onBerryYield);
    }

    private static void onBerryYield(BerryYieldCalculationEvent event) {
        class_1309 placer = event.getPlacer();
        if (!(placer instanceof class_3222 serverPlayer)) {
            return;
        }

        int bonus = YieldBonus.computeExtra(
                serverPlayer,
                "cpsa_berry_yield",
                "cpsa_berry_yield_chance");
        // Only an exact zero returns here. A negative bonus goes on and can lower the yield, which
        // is floored at zero below.
        if (bonus == 0) {
            return;
        }

        int base = event.getYield();
        if (base <= 0) {
            // Nothing to boost when the base yield is zero.
            return;
        }

        // With base 3, bonus 4 and a cap of 5, adjusted is 7, so the yield is set to 5 and 2
        // berries drop as items.
        int adjusted = base + bonus;
        int cap = event.getBerry().maxYield();
        if (adjusted > cap) {
            int overflow = adjusted - cap;
            adjusted = cap;
            dropOverflow(event, overflow);
        } else if (adjusted < 0) {
            adjusted = 0;
        }

        event.setYield(adjusted);
    }

    private static void dropOverflow(BerryYieldCalculationEvent event, int overflow) {
        if (overflow <= 0) return;
        // On a world that is not a server world, the overflow is not spawned, but the yield stays
        // capped.
        if (!(event.getWorld() instanceof class_3218 world)) return;

        BerryItem berryItem = event.getBerry().item();
        if (berryItem == null) return;

        class_2338 pos = event.getPos();
        int remaining = overflow;
        while (remaining > 0) {
            // The max stack size comes from the item's default stack. Overflow 100 with a max of
            // 64 drops a stack of 64, then one of 36.
            int maxStack = berryItem.method_7854().method_7914();
            int batch = Math.min(remaining, maxStack);
            class_1799 stack = new class_1799(berryItem, batch);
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
