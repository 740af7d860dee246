package net.puffish.skillsmod.api.reward;

import net.minecraft.class_3222;

/** Stand-in for Pufferfish's Skills API reward update context: the player and the new count. */
public interface RewardUpdateContext {
    class_3222 getPlayer();

    int getCount();
}
