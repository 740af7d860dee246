/*
 * Gives a player bonus items for a processed output. The path of the output item's registry id
 * names two objectives, cpsa_<path>_yield and cpsa_<path>_yield_chance, which
 * YieldBonus.computeExtra turns into an extra count. A stack from method_7972 with that count then
 * goes to the player's inventory, and it is passed to method_7328 when method_7394 returns false.
 */
package com.zensaza.api.listener;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class ProcessingYieldBonusHelper {

	private ProcessingYieldBonusHelper() {
	}

	public static void apply(class_3222 player, class_1799 output) {
		if (player == null || output == null || output.method_7960()) {
			return;
		}

		class_2960 itemId = class_7923.field_41178.method_10221(output.method_7909());
		if (itemId == null) {
			return;
		}

		String path = itemId.method_12832();
		String flatObjective = "cpsa_" + path + "_yield";
		String chanceObjective = "cpsa_" + path + "_yield_chance";
		int extra = YieldBonus.computeExtra(player, flatObjective, chanceObjective);
		if (extra <= 0) {
			return;
		}

		class_1799 extraStack = output.method_7972();
		extraStack.method_7939(extra);
		if (!player.method_31548().method_7394(extraStack)) {
			player.method_7328(extraStack, false);
		}
	}
}
