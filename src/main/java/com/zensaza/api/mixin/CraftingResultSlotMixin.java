/*
 * Hooks the take method of class_1734 at TAIL, so CraftYieldBonusHelper.apply runs with the taken
 * stack only after the slot's own take logic has finished.
 */
package com.zensaza.api.mixin;

import com.zensaza.api.listener.CraftYieldBonusHelper;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a player takes an item from a crafting result slot, applies the
 * crafting yield bonus.
 */
@Mixin(class_1734.class)
public final class CraftingResultSlotMixin {

    @Inject(method = "method_7667", at = @At("TAIL"))
    private void cobblemonPuffishSkillsApi$onTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Only a class_3222 player reaches the helper; any other class_1657 leaves the take
        // unchanged.
        if (player instanceof class_3222 serverPlayer) {
            CraftYieldBonusHelper.apply(serverPlayer, stack);
        }
    }
}
