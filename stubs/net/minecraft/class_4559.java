package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's state predicate builder (class_4559.class_4560): property values by name. */
public final class class_4559 {
    private class_4559() {
    }

    public static final class class_4560 {
        /**
         * Values are kept as name strings keyed by property name, where Minecraft's builder keeps
         * a list of property matchers.
         */
        private final Map<String, String> values = new LinkedHashMap<>();

        public static class_4560 method_22523() {
            return new class_4560();
        }

        public class_4560 method_22524(class_2758 property, int value) {
            values.put(property.getName(), property.valueName(value));
            return this;
        }

        public <T extends Comparable<T>> class_4560 method_22525(class_2769<T> property, T value) {
            values.put(property.getName(), property.valueName(value));
            return this;
        }

        Map<String, String> values() {
            return values;
        }
    }
}
