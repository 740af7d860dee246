package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_2960;

/** Stand-in for Cobblemon's nature. */
public record Nature(class_2960 getName) {
}
