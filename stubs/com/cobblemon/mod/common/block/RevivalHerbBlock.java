package com.cobblemon.mod.common.block;

import net.minecraft.class_2248;

/** Stand-in for Cobblemon's revival herb block and its mutations. */
public class RevivalHerbBlock extends class_2248 {
    public enum Mutation {
        MENTAL, MIRROR, POWER, WHITE
    }
}
