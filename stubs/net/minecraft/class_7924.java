package net.minecraft;

/** Stand-in for Minecraft's registry keys (class_7924): the loot table registry. */
public final class class_7924 {
    public static final class_5321<class_2378<class_52>> field_50079 =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "loot_table"));

    private class_7924() {
    }
}
