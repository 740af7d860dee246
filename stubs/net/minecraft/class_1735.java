package net.minecraft;

/** Stand-in for Minecraft's inventory slot (class_1735): taking an item out of it. */
public class class_1735 {
    public void method_7667(class_1657 player, class_1799 stack) {
    }
}
