package net.minecraft;

import java.util.function.BiFunction;

/** Stand-in for Minecraft's loot function (class_117) and its builder (class_118). */
public interface class_117 extends BiFunction<class_1799, class_47, class_1799> {
    interface class_118 {
        class_117 method_515();
    }
}
