package net.minecraft;

/** Stand-in for Minecraft's scoreboard criterion (class_274) and its render type (class_275). */
public final class class_274 {
    public static final class_274 field_1468 = new class_274();

    private class_274() {
    }

    public enum class_275 {
        field_1472
    }
}
