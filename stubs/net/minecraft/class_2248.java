package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's block (class_2248): its default state, and dropping stacks. */
public class class_2248 {
    private final class_2680 defaultState = new class_2680(this, Map.of());

    public class_2680 getDefaultState() {
        return defaultState;
    }

    /** Spawns a non-empty stack as an item entity at the centre of the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!stack.method_7960()) {
            world.method_8649(new class_1542(world, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack));
        }
    }
}
