package com.cobblemon.mod.common.api.apricorn;

import java.util.Locale;

import com.cobblemon.mod.common.item.ApricornItem;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Stand-in for Cobblemon's apricorn colours; each item is registered as cobblemon:<colour>_apricorn. */
public enum Apricorn {
    RED, BLUE;

    public ApricornItem item() {
        return (ApricornItem) class_7923.field_41178.method_10223(
                class_2960.method_60655("cobblemon", name().toLowerCase(Locale.ROOT) + "_apricorn"));
    }
}
