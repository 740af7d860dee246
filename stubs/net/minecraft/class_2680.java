package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's block state (class_2680): a block and its property values by name. */
public final class class_2680 {
    private final class_2248 block;
    private final Map<String, String> values;

    class_2680(class_2248 block, Map<String, String> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 getBlock() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public <T extends Comparable<T>> class_2680 with(class_2769<T> property, T value) {
        Map<String, String> changed = new HashMap<>(values);
        changed.put(property.getName(), property.valueName(value));
        return new class_2680(block, changed);
    }

    /** The value's name, or null when the state has no such property. */
    public String get(String propertyName) {
        return values.get(propertyName);
    }
}
