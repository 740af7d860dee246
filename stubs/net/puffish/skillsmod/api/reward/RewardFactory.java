package net.puffish.skillsmod.api.reward;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/** Stand-in for Pufferfish's Skills API reward factory. */
public interface RewardFactory {
    Result<? extends Reward, Problem> parse(RewardConfigContext context);
}
