/*
 * Holds the harvesting player, apricorn, world and position, all fixed at construction.
 */
package com.cobblemon.mod.common.api.events.farming;

import com.cobblemon.mod.common.api.apricorn.Apricorn;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Stand-in for Cobblemon's ApricornHarvestEvent: a player harvested an apricorn. */
public final class ApricornHarvestEvent {
    private final class_3222 player;
    private final Apricorn apricorn;
    private final class_3218 world;
    private final class_2338 pos;

    public ApricornHarvestEvent(class_3222 player, Apricorn apricorn, class_3218 world, class_2338 pos) {
        this.player = player;
        this.apricorn = apricorn;
        this.world = world;
        this.pos = pos;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public Apricorn getApricorn() {
        return apricorn;
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_2338 getPos() {
        return pos;
    }
}
