package net.minecraft;

/** Stand-in for Minecraft's brewing stand screen handler (class_1708) and its potion slot. */
public class class_1708 {
    public static class class_1711 extends class_1735 {
        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            super.method_7667(player, stack);
        }
    }
}
