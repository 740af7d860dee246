/*
 * Registers items under "cobblemon" and each name on class load, including a seed and a leaf item
 * per mint colour and one item per Apricorn constant.
 */
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.apricorn.Apricorn;
import com.cobblemon.mod.common.item.ApricornItem;
import com.cobblemon.mod.common.item.berry.BerryItem;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Stand-in for Cobblemon's items: the plants, mulches, berries, apricorns and cooked goods used here. */
public final class CobblemonItems {
    public static final class_1792 ENERGY_ROOT = register("energy_root", new class_1792());
    public static final BerryItem ORAN_BERRY = register("oran_berry", new BerryItem());

    static {
        for (String name : new String[] {"medicinal_leek", "vivichoke", "vivichoke_seeds", "big_root", "galarica_nuts",
                "hearty_grains", "revival_herb", "pep_up_flower", "mental_herb", "mirror_herb", "power_herb", "white_herb",
                "mulch_base", "coarse_mulch", "loamy_mulch", "rich_mulch", "sandy_mulch", "humid_mulch", "peat_mulch",
                "growth_mulch", "surprise_mulch", "antidote", "rage_candy_bar"}) {
            register(name, new class_1792());
        }
        for (String colour : new String[] {"red", "blue", "cyan", "pink", "green", "white"}) {
            register(colour + "_mint_seeds", new class_1792());
            register(colour + "_mint_leaf", new class_1792());
        }
        for (Apricorn apricorn : Apricorn.values()) {
            register(apricorn.name().toLowerCase(Locale.ROOT) + "_apricorn", new ApricornItem());
        }
    }

    private CobblemonItems() {
    }

    private static <T extends class_1792> T register(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", name), item);
    }
}
