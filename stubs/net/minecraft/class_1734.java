package net.minecraft;

/** Stand-in for Minecraft's crafting result slot (class_1734). */
public class class_1734 extends class_1735 {
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        super.method_7667(player, stack);
    }
}
