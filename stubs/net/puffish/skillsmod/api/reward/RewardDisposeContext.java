package net.puffish.skillsmod.api.reward;

/** Stand-in for Pufferfish's Skills API reward dispose context. */
public interface RewardDisposeContext {
}
