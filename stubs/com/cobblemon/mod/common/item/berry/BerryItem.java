package com.cobblemon.mod.common.item.berry;

import net.minecraft.class_1792;

/** Stand-in for Cobblemon's berry item. */
public class BerryItem extends class_1792 {
}
