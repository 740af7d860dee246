package net.minecraft;

/** Stand-in for Minecraft's item list (class_1802): the vanilla items the mod and host use. */
public final class class_1802 {
    public static final class_1792 field_8868 = register("shears", new class_1792(1));
    public static final class_1792 POTION = register("potion", new class_1792(1));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
