/*
 * Makes sure every objective name listed by ModifierReward exists on the server's scoreboard.
 */
package com.zensaza.api.listener;

import com.zensaza.api.reward.ModifierReward;

import net.minecraft.server.MinecraftServer;

public final class ObjectiveBootstrapHelper {
	private ObjectiveBootstrapHelper() {
	}

	public static void ensureObjectives(MinecraftServer server) {
		if (server == null) {
			return;
		}
		var scoreboard = server.method_3845();
		for (String objectiveName : ModifierReward.objectiveNames()) {
			// Each name goes through ScoreboardLookup.ensureObjective, which decides whether to
			// create it.
			ScoreboardLookup.ensureObjective(scoreboard, objectiveName);
		}
	}
}
