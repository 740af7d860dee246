package net.puffish.skillsmod.api.calculation.prototype;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.calculation.operation.OperationFactory;

/**
 * Stand-in for Pufferfish's Skills API built-in prototypes: numbers, players (with their level)
 * and item stacks (with their count).
 */
public final class BuiltinPrototypes {
    public static final Prototype<Double> NUMBER = Prototype.create(id("number"));
    public static final Prototype<class_3222> PLAYER = Prototype.create(id("player"));
    public static final Prototype<class_1799> ITEM_STACK = Prototype.create(id("item_stack"));

    static {
        // Each prototype here offers just one operation, while the real built-in prototypes
        // register many more, so a variable config that works in the game can fail here with an
        // unknown operation.
        PLAYER.registerOperation(id("level"), NUMBER, OperationFactory.create(player -> (double) player.experienceLevel));
        ITEM_STACK.registerOperation(id("count"), NUMBER, OperationFactory.create(stack -> (double) stack.method_7947()));
    }

    private BuiltinPrototypes() {
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("puffish_skills", path);
    }
}
