/*
 * Sums experience per player UUID. An unlock or lock that changes the player's set counts how many
 * of the player's unlocked skills share that skill's definition, then updates each of that
 * definition's rewards with the count; for example, two unlocked skills on one definition give 2,
 * and locking one of them gives 1.
 */
package net.puffish.skillsmod.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.reward.Reward;
import net.puffish.skillsmod.api.reward.RewardUpdateContext;

/**
 * Stand-in for a Pufferfish's Skills category: its experience sources, the experience each player
 * has in it, and skills whose definitions hold rewards. A reward's count is how many of the
 * player's unlocked skills share its definition.
 */
public final class Category {
    private final List<ExperienceSource> sources;
    private final Map<String, List<Reward>> definitions;
    private final Map<String, String> skills;
    private final Map<UUID, Integer> experience = new HashMap<>();
    private final Map<UUID, Set<String>> unlocked = new HashMap<>();

    Category(List<ExperienceSource> sources, Map<String, List<Reward>> definitions, Map<String, String> skills) {
        this.sources = sources;
        this.definitions = definitions;
        this.skills = skills;
    }

    List<ExperienceSource> sources() {
        return sources;
    }

    void addExperience(class_3222 player, int amount) {
        experience.merge(player.method_5667(), amount, Integer::sum);
    }

    public int getExperience(class_3222 player) {
        return experience.getOrDefault(player.method_5667(), 0);
    }

    public void unlock(class_3222 player, String skill) {
        if (unlocked.computeIfAbsent(player.method_5667(), uuid -> new HashSet<>()).add(skill)) {
            updateRewards(player, skills.get(skill));
        }
    }

    public void lock(class_3222 player, String skill) {
        if (unlocked.getOrDefault(player.method_5667(), Set.of()).contains(skill)) {
            unlocked.get(player.method_5667()).remove(skill);
            updateRewards(player, skills.get(skill));
        }
    }

    /** What a reload does: sources and rewards let go of what they hold. */
    public void dispose() {
        sources.forEach(source -> source.dispose(new DisposeContext()));
        definitions.values().forEach(rewards -> rewards.forEach(reward -> reward.dispose(new DisposeContext())));
    }

    private void updateRewards(class_3222 player, String definition) {
        int count = (int) unlocked.get(player.method_5667()).stream().filter(skill -> definition.equals(skills.get(skill))).count();
        definitions.get(definition).forEach(reward -> reward.update(new UpdateContext(player, count)));
    }

    private record UpdateContext(class_3222 getPlayer, int getCount) implements RewardUpdateContext {
    }

    private static final class DisposeContext implements net.puffish.skillsmod.api.reward.RewardDisposeContext,
            net.puffish.skillsmod.api.experience.source.ExperienceSourceDisposeContext {
    }
}
