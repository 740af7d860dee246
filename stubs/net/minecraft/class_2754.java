package net.minecraft;

import java.util.Locale;

/** Stand-in for Minecraft's enum property (class_2754): values named in lower case. */
public final class class_2754<T extends Enum<T>> extends class_2769<T> {
    private class_2754(String name) {
        super(name);
    }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name);
    }

    @Override
    public String valueName(T value) {
        return value.name().toLowerCase(Locale.ROOT);
    }
}
