package com.cobblemon.mod.common.block.campfirepot;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/** Stand-in for Cobblemon's cooking pot result slot. */
public class CookingPotResultSlot extends class_1735 {
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        super.method_7667(player, stack);
    }
}
