package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's server world (class_3218): breaking a block rolls its loot table. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    /** Rolls the block's loot table with the breaker in the context and drops what it gives. */
    public void breakBlock(class_2338 pos, class_3222 breaker) {
        class_2680 state = method_8320(pos);
        class_2960 id = class_7923.field_41175.method_10221(state.getBlock());
        class_52 table = server.getLootTable(class_5321.method_29179(class_7924.field_50079,
                class_2960.method_60655(id.getNamespace(), "blocks/" + id.method_12832())));
        class_47 context = new class_47().with(class_181.field_1226, breaker).with(class_181.BLOCK_STATE, state);
        for (class_1799 stack : table.generateLoot(context)) {
            class_2248.method_9577(this, pos, stack);
        }
        removeBlock(pos);
    }
}
