package com.zensaza.api.mixin;

import com.zensaza.api.experience.BrewingStandBrewedExperienceSource;
import com.zensaza.api.listener.ProcessingYieldBonusHelper;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a player takes a potion from a brewing stand's potion slot, grants brewing
 * experience and applies the processing yield bonus.
 */
@Mixin(targets = "net/minecraft/class_1708$class_1711")
public abstract class BrewingStandPotionSlotMixin extends class_1735 {
	/** A copy of the last stack put into this slot through it. */
	@Unique
	private class_1799 cobblemonPuffishSkillsApi$placed = class_1799.field_8037;

	protected BrewingStandPotionSlotMixin(class_1263 inventory, int index, int x, int y) {
		super(inventory, index, x, y);
	}

	@Override
	public void method_7673(class_1799 stack) {
		cobblemonPuffishSkillsApi$placed = stack.method_7972();
		super.method_7673(stack);
	}

	/**
	 * Runs at TAIL, after the slot's own take logic. Only class_3222 players get experience and
	 * the yield bonus; other players pass through untouched, and so does a stack taken out as it
	 * was put in, since the stand brewed nothing from it.
	 */
	@Inject(method = "method_7667", at = @At("TAIL"))
	private void cobblemonPuffishSkillsApi$onTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
		if (player instanceof class_3222 serverPlayer && !class_1799.method_31577(cobblemonPuffishSkillsApi$placed, stack)) {
			// Experience is triggered with the stack before the yield bonus is applied.
			BrewingStandBrewedExperienceSource.trigger(serverPlayer, stack);
			ProcessingYieldBonusHelper.apply(serverPlayer, stack);
		}
	}
}
