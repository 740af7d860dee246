/*
 * Each hand maps to a stack; a hand never set gives field_8037.
 */
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's living entity (class_1309): what it holds in each hand. */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    protected class_1309(class_1937 world, UUID uuid, double x, double y, double z) {
        super(world, uuid, x, y, z);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }
}
