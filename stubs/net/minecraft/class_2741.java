package net.minecraft;

/** Stand-in for Minecraft's shared block state properties (class_2741). */
public final class class_2741 {
    /**
     * Both ages keep only the name "age"; their bounds are dropped.
     */
    public static final class_2758 field_12497 = class_2758.method_11867("age", 0, 3);
    public static final class_2758 field_12550 = class_2758.method_11867("age", 0, 7);
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);

    private class_2741() {
    }
}
