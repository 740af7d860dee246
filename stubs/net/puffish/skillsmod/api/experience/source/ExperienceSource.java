package net.puffish.skillsmod.api.experience.source;

/** Stand-in for Pufferfish's Skills API experience source. */
public interface ExperienceSource {
    void dispose(ExperienceSourceDisposeContext context);
}
