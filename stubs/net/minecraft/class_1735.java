package net.minecraft;

/** Stand-in for Minecraft's inventory slot (class_1735): putting an item in and taking it out. */
public class class_1735 {
    public class_1735() {
    }

    public class_1735(class_1263 inventory, int index, int x, int y) {
    }

    public void method_7673(class_1799 stack) {
    }

    public void method_7667(class_1657 player, class_1799 stack) {
    }
}
