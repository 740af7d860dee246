package net.puffish.skillsmod.api.reward;

import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/** Stand-in for Pufferfish's Skills API reward config context: the entry's data. */
public interface RewardConfigContext {
    Result<JsonElement, Problem> getData();
}
