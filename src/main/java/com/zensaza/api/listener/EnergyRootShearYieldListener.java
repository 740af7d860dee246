package com.zensaza.api.listener;

import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.CobblemonItems;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Bonus drops for the Cobblemon Energy Root block. When a player uses shears
 * on it, extra energy roots are dropped at the block; the callback always
 * passes so the normal use handling still runs.
 */
public final class EnergyRootShearYieldListener {

    private EnergyRootShearYieldListener() {
    }

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Nothing happens on the client, which also makes the class_3218 cast below hold.
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            // Only a use with field_8868 in the used hand counts.
            if (!player.method_5998(hand).method_31574(class_1802.field_8868)) return class_1269.field_5811;
            // A spectator's use, or a sneaking one with the shears in hand, skips the block's own
            // harvest, so it drops no bonus either.
            if (player.method_7325() || player.method_21823()) return class_1269.field_5811;

            class_2680 state = world.method_8320(hitResult.method_17777());
            if (!state.method_27852(CobblemonBlocks.ENERGY_ROOT)) return class_1269.field_5811;

            int bonus = YieldBonus.computeExtra(
                    serverPlayer,
                    "cpsa_energy_root_yield",
                    "cpsa_energy_root_yield_chance");
            // Zero or negative bonuses drop nothing.
            if (bonus <= 0) return class_1269.field_5811;

            class_1799 bonusStack = new class_1799(CobblemonItems.ENERGY_ROOT, bonus);
            class_2248.method_9577((class_3218) world, hitResult.method_17777(), bonusStack);

            // Always passes, so the block's own use handling runs after the bonus drop.
            return class_1269.field_5811;
        });
    }
}
