package net.minecraft;

import java.util.function.Predicate;

import com.mojang.serialization.Codec;

/**
 * Stand-in for Minecraft's loot condition (class_5341) and its builder (class_210). Its codec
 * reads the one condition the stand-in has, minecraft:block_state_property.
 */
public interface class_5341 extends Predicate<class_47> {
    Codec<class_5341> CODEC = json -> {
        String type = json.getAsJsonObject().get("condition").getAsString();
        if (!type.equals("minecraft:block_state_property")) {
            throw new IllegalArgumentException("Unknown loot condition: " + type);
        }
        return class_212.fromJson(json.getAsJsonObject());
    };

    interface class_210 {
        class_5341 build();
    }
}
