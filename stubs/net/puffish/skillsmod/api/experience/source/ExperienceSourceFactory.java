package net.puffish.skillsmod.api.experience.source;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/** Stand-in for Pufferfish's Skills API experience source factory. */
public interface ExperienceSourceFactory {
    Result<? extends ExperienceSource, Problem> parse(ExperienceSourceConfigContext context);
}
