package com.zensaza.api.mixin;

import com.cobblemon.mod.common.block.campfirepot.CookingPotResultSlot;
import com.zensaza.api.experience.CampfirePotCookedExperienceSource;
import com.zensaza.api.listener.ProcessingYieldBonusHelper;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a player takes an item from the Cobblemon CampfirePot's result slot, makes the player
 * gain experience and applies the processing yield bonus.
 */
@Mixin(CookingPotResultSlot.class)
public final class CampfirePotResultSlotMixin {

	/**
	 * Runs at TAIL, after the slot's own take logic. Only class_3222 players get cooking
	 * experience and the yield bonus; other players are ignored.
	 */
	@Inject(method = "method_7667", at = @At("TAIL"))
	private void cobblemonPuffishSkillsApi$onTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
		if (player instanceof class_3222 serverPlayer) {
			// Experience is triggered with the stack before the yield bonus is applied.
			CampfirePotCookedExperienceSource.trigger(serverPlayer, stack);
			ProcessingYieldBonusHelper.apply(serverPlayer, stack);
		}
	}
}
