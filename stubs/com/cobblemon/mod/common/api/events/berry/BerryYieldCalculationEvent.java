/*
 * Carries the berry, placer, world and position, plus a yield that setYield may overwrite after
 * construction.
 */
package com.cobblemon.mod.common.api.events.berry;

import com.cobblemon.mod.common.api.berry.Berry;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/** Stand-in for Cobblemon's BerryYieldCalculationEvent: the yield of a berry plant being worked out; the yield can be changed. */
public final class BerryYieldCalculationEvent {
    private final Berry berry;
    private final class_1309 placer;
    private final class_1937 world;
    private final class_2338 pos;
    private int yield;

    public BerryYieldCalculationEvent(Berry berry, class_1309 placer, class_1937 world, class_2338 pos, int yield) {
        this.berry = berry;
        this.placer = placer;
        this.world = world;
        this.pos = pos;
        this.yield = yield;
    }

    public Berry getBerry() {
        return berry;
    }

    public class_1309 getPlacer() {
        return placer;
    }

    public class_1937 getWorld() {
        return world;
    }

    public class_2338 getPos() {
        return pos;
    }

    public int getYield() {
        return yield;
    }

    public void setYield(int yield) {
        this.yield = yield;
    }
}
