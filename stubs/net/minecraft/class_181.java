package net.minecraft;

/** Stand-in for Minecraft's loot context parameters (class_181). */
public final class class_181 {
    public static final class_169<class_1297> field_1226 = new class_169<>("this_entity");
    public static final class_169<class_2680> BLOCK_STATE = new class_169<>("block_state");

    private class_181() {
    }
}
