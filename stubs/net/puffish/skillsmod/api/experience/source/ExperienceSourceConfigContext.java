package net.puffish.skillsmod.api.experience.source;

import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/** Stand-in for Pufferfish's Skills API experience source config context: the entry's data. */
public interface ExperienceSourceConfigContext {
    Result<JsonElement, Problem> getData();
}
