package net.puffish.skillsmod.api.reward;

/** Stand-in for Pufferfish's Skills API reward. */
public interface Reward {
    void update(RewardUpdateContext context);

    void dispose(RewardDisposeContext context);
}
