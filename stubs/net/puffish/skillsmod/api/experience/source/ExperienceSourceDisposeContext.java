package net.puffish.skillsmod.api.experience.source;

/** Stand-in for Pufferfish's Skills API experience source dispose context. */
public interface ExperienceSourceDisposeContext {
}
