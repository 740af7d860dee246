/*
 * Scales the value returned by PokemonEntity.getRideStat by a percent score from the scoreboard
 * objective that matches the stat. Speed, acceleration, jump and skill each have an objective; any
 * other stat, an absent objective or a zero score keeps the value.
 */
package com.zensaza.api.mixin;

import com.cobblemon.mod.common.api.riding.RidingStyle;
import com.cobblemon.mod.common.api.riding.stats.RidingStat;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_1657;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_9014;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PokemonEntity.class)
public abstract class MountRideStatModifierMixin {

	@Inject(method = "getRideStat", at = @At("RETURN"), cancellable = true)
	private void cobblemonPuffishSkillsApi$modifyRideStat(
		RidingStat rideStat,
		RidingStyle style,
		double baseMin,
		double baseMax,
		CallbackInfoReturnable<Double> cir
	) {
		// Without a player driving, the stat is left as it is.
		if (!(((PokemonEntity)(Object)this).method_5642() instanceof class_1657 player)) {
			return;
		}

		String objective = switch (rideStat) {
			case SPEED -> "cpsa_mount_speed_percent";
			case ACCELERATION -> "cpsa_mount_acceleration_percent";
			case JUMP -> "cpsa_mount_jump_percent";
			case SKILL -> "cpsa_mount_skill_percent";
			default -> null;
		};

		if (objective == null) {
			return;
		}

		Integer percent = getScore(player, objective);
		if (percent == null || percent == 0) {
			return;
		}

		double base = cir.getReturnValue();
		// A base of 2.0 with 25 gives 2.5; -100 gives 0, which is raised to 1.0E-6 so the stat
		// never drops to zero or below.
		double adjusted = base * (1.0 + (percent / 100.0));
		if (adjusted < 1.0E-6) {
			adjusted = 1.0E-6;
		}

		cir.setReturnValue(adjusted);
	}

	/**
	 * Returns null for a null player, a null or blank name, or a name with no objective on the
	 * player's scoreboard.
	 */
	private static Integer getScore(class_1657 player, String objectiveName) {
		if (player == null || objectiveName == null || objectiveName.isBlank()) {
			return null;
		}

		class_269 scoreboard = player.method_7327();
		class_266 objective = scoreboard.method_1170(objectiveName);
		if (objective == null) {
			return null;
		}

		class_9014 access = scoreboard.method_1180(player, objective);
		return access.method_55409();
	}
}
