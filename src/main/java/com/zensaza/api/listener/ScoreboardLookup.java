/*
 * Reads and writes per-player scoreboard values by objective name, creating missing objectives
 * when they are needed. Each accessor goes through getScoreAccess. It checks its inputs, takes the
 * player's scoreboard, ensures the objective exists and then asks the scoreboard for the player's
 * score handle. Even a read can therefore create an objective.
 */
package com.zensaza.api.listener;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3222;
import net.minecraft.class_9014;
import net.minecraft.class_9025;

public final class ScoreboardLookup {

	private ScoreboardLookup() {
	}

	/**
	 * Returns null rather than 0 when the player or name is null or blank, so callers can tell an
	 * unusable lookup apart from a stored zero.
	 */
	public static Integer getScore(class_3222 player, String objectiveName) {
		class_9014 access = getScoreAccess(player, objectiveName);
		if (access == null) {
			return null;
		}
		return access.method_55409();
	}

	public static void setScore(class_3222 player, String objectiveName, int value) {
		class_9014 access = getScoreAccess(player, objectiveName);
		if (access == null) {
			return;
		}
		access.method_55410(value);
	}

	/**
	 * A zero delta returns before any lookup, so it never creates an objective.
	 */
	public static void addScore(class_3222 player, String objectiveName, int delta) {
		if (delta == 0) {
			return;
		}
		class_9014 access = getScoreAccess(player, objectiveName);
		if (access == null) {
			return;
		}
		access.method_55414(delta);
	}

	public static class_9014 getScoreAccess(class_3222 player, String objectiveName) {
		if (player == null || objectiveName == null || objectiveName.isBlank()) {
			return null;
		}
		class_269 scoreboard = player.method_7327();
		class_266 objective = ensureObjective(scoreboard, objectiveName);
		if (objective == null) {
			return null;
		}
		return scoreboard.method_1180(player, objective);
	}

	public static class_266 ensureObjective(class_269 scoreboard, String objectiveName) {
		if (scoreboard == null || objectiveName == null || objectiveName.isBlank()) {
			return null;
		}
		class_266 objective = scoreboard.method_1170(objectiveName);
		if (objective != null) {
			return objective;
		}
		return scoreboard.method_1168(
				objectiveName,
				class_274.field_1468,
				class_2561.method_43470(objectiveName),
				class_274.class_275.field_1472,
				false,
				class_9025.field_47567
		);
	}
}
