/*
 * Registers blocks under "cobblemon" and each name on class load; two are also kept as fields.
 */
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.block.RevivalHerbBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Stand-in for Cobblemon's blocks: the plants whose loot tables the mod changes. */
public final class CobblemonBlocks {
    public static final class_2248 ENERGY_ROOT = register("energy_root", new class_2248());
    public static final class_2248 REVIVAL_HERB = register("revival_herb", new RevivalHerbBlock());

    static {
        for (String name : new String[] {"medicinal_leek", "vivichoke_seeds", "big_root", "galarica_nut_bush",
                "hearty_grains", "pep_up_flower", "red_mint", "blue_mint", "cyan_mint", "pink_mint", "green_mint", "white_mint"}) {
            register(name, new class_2248());
        }
    }

    private CobblemonBlocks() {
    }

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("cobblemon", name), block);
    }
}
