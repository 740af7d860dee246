/*
 * apply looks up the crafted item's registry id in BONUSES, which maps nine Cobblemon mulch ids to
 * a pair of objective names. For a match, it asks YieldBonus for an extra count and gives the
 * player a second stack of the same item with that count. Null arguments, an empty stack, an item
 * not in the map or a count of zero or less add nothing.
 */
package com.zensaza.api.listener;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Adds flat / % chance bonus output when a player crafts a Cobblemon mulch
 * item. The bonus items go to the player's inventory, or are dropped if it is
 * full.
 */
public final class CraftYieldBonusHelper {

    private CraftYieldBonusHelper() {
    }

    public static void apply(class_3222 player, class_1799 crafted) {
        if (player == null || crafted == null || crafted.method_7960()) {
            return;
        }
        // The key is the item's id in the item registry, such as cobblemon:rich_mulch, and it must
        // equal a BONUSES key exactly.
        class_2960 itemId = class_7923.field_41178.method_10221(crafted.method_7909());
        Bonus bonus = BONUSES.get(itemId);
        if (bonus == null) {
            return;
        }

        int extra = YieldBonus.computeExtra(player, bonus.flatObjective(), bonus.chanceObjective());
        if (extra <= 0) {
            return;
        }

        // The bonus stack takes its item from crafted but its count from extra, not from crafted's
        // count.
        class_1799 extraStack = crafted.method_7972();
        extraStack.method_7939(extra);
        // If the inventory call reports failure, the same stack is passed to the player's drop
        // method instead.
        if (!player.method_31548().method_7394(extraStack)) {
            player.method_7328(extraStack, false);
        }
    }

    /**
     * The two objective names handed to YieldBonus: one for a flat extra amount and one for a
     * chance.
     */
    private record Bonus(String flatObjective, String chanceObjective) {
    }

    /**
     * Map.ofEntries builds an unmodifiable map and throws at class load if two entries share a
     * key.
     */
    private static final Map<class_2960, Bonus> BONUSES = Map.ofEntries(
            Map.entry(class_2960.method_60655("cobblemon", "mulch_base"),
                    new Bonus("cpsa_mulch_base_yield", "cpsa_mulch_base_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "coarse_mulch"),
                    new Bonus("cpsa_coarse_mulch_yield", "cpsa_coarse_mulch_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "loamy_mulch"),
                    new Bonus("cpsa_loamy_mulch_yield", "cpsa_loamy_mulch_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "rich_mulch"),
                    new Bonus("cpsa_rich_mulch_yield", "cpsa_rich_mulch_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "sandy_mulch"),
                    new Bonus("cpsa_sandy_mulch_yield", "cpsa_sandy_mulch_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "humid_mulch"),
                    new Bonus("cpsa_humid_mulch_yield", "cpsa_humid_mulch_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "peat_mulch"),
                    new Bonus("cpsa_peat_mulch_yield", "cpsa_peat_mulch_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "growth_mulch"),
                    new Bonus("cpsa_growth_mulch_yield", "cpsa_growth_mulch_yield_chance")),
            Map.entry(class_2960.method_60655("cobblemon", "surprise_mulch"),
                    new Bonus("cpsa_surprise_mulch_yield", "cpsa_surprise_mulch_yield_chance"))
    );
}
