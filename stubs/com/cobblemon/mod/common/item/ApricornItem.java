package com.cobblemon.mod.common.item;

import net.minecraft.class_1792;

/** Stand-in for Cobblemon's apricorn item. */
public class ApricornItem extends class_1792 {
}
