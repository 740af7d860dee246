package net.minecraft;

/** Stand-in for Minecraft's integer property (class_2758). */
public final class class_2758 extends class_2769<Integer> {
    private class_2758(String name) {
        super(name);
    }

    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name);
    }
}
