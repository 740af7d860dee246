package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's loot function type (class_5339): the codec loot data is read with. */
public final class class_5339 {
    private final MapCodec<? extends class_117> codec;

    public class_5339(MapCodec<? extends class_117> codec) {
        this.codec = codec;
    }

    public MapCodec<? extends class_117> codec() {
        return codec;
    }
}
