package net.minecraft;

/** Stand-in for Minecraft's score number format (class_9025). */
public final class class_9025 {
    public static final class_9025 field_47567 = new class_9025();

    private class_9025() {
    }
}
