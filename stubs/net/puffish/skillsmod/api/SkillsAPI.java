package net.puffish.skillsmod.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceFactory;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.reward.Reward;
import net.puffish.skillsmod.api.reward.RewardFactory;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/**
 * Stand-in for Pufferfish's Skills API: keeps the experience source and reward factories mods
 * register, loads categories from JSON the way the host loads its config, and hands experience
 * to the categories whose sources a mod updates.
 *
 * A category: {"experience_sources": [{"type": id, "data": {...}}],
 * "definitions": {name: {"rewards": [{"type": id, "data": {...}}]}}, "skills": {name: definition}}.
 */
public final class SkillsAPI {
    private static final Map<class_2960, ExperienceSourceFactory> SOURCE_FACTORIES = new LinkedHashMap<>();
    private static final Map<class_2960, RewardFactory> REWARD_FACTORIES = new LinkedHashMap<>();
    private static final List<Category> CATEGORIES = new ArrayList<>();

    private SkillsAPI() {
    }

    public static void registerExperienceSource(class_2960 id, ExperienceSourceFactory factory) {
        SOURCE_FACTORIES.put(id, factory);
    }

    public static void registerReward(class_2960 id, RewardFactory factory) {
        REWARD_FACTORIES.put(id, factory);
    }

    public static Set<class_2960> getExperienceSourceIds() {
        return SOURCE_FACTORIES.keySet();
    }

    public static Set<class_2960> getRewardIds() {
        return REWARD_FACTORIES.keySet();
    }

    /** Each source of the class gives the player what the function computes for it. */
    public static <T extends ExperienceSource> void updateExperienceSources(class_3222 player, Class<T> type, Function<T, Integer> function) {
        for (Category category : CATEGORIES) {
            for (ExperienceSource source : category.sources()) {
                if (type.isInstance(source)) {
                    category.addExperience(player, function.apply(type.cast(source)));
                }
            }
        }
    }

    /** Loads a category; a bad entry fails the whole category with every problem combined. */
    public static Result<Category, Problem> loadCategory(String json) {
        var root = JsonParser.parseString(json).getAsJsonObject();
        var problems = new ArrayList<Problem>();
        List<ExperienceSource> sources = parseEntries(root.getAsJsonArray("experience_sources"), (type, data) -> {
            var factory = SOURCE_FACTORIES.get(type);
            return factory == null ? Result.failure(Problem.message("Unknown experience source `" + type + "`"))
                    : factory.parse(() -> Result.success(data));
        }, problems);
        Map<String, List<Reward>> definitions = new LinkedHashMap<>();
        Map<String, String> skills = new LinkedHashMap<>();
        if (root.has("definitions")) {
            root.getAsJsonObject("definitions").entrySet().forEach(entry -> definitions.put(entry.getKey(),
                    parseEntries(entry.getValue().getAsJsonObject().getAsJsonArray("rewards"), (type, data) -> {
                        var factory = REWARD_FACTORIES.get(type);
                        return factory == null ? Result.failure(Problem.message("Unknown reward `" + type + "`"))
                                : factory.parse(() -> Result.success(data));
                    }, problems)));
            root.getAsJsonObject("skills").entrySet().forEach(entry -> skills.put(entry.getKey(), entry.getValue().getAsString()));
        }
        if (!problems.isEmpty()) {
            return Result.failure(Problem.combine(problems));
        }
        Category category = new Category(sources, definitions, skills);
        CATEGORIES.add(category);
        return Result.success(category);
    }

    private static <T> List<T> parseEntries(JsonArray entries, BiFunction<class_2960, JsonElement, Result<? extends T, Problem>> parser, List<Problem> problems) {
        List<T> parsed = new ArrayList<>();
        for (var entry : entries) {
            var object = entry.getAsJsonObject();
            var data = new JsonElement(object.has("data") ? object.get("data") : JsonNull.INSTANCE);
            parser.apply(class_2960.method_60654(object.get("type").getAsString()), data)
                    .ifFailure(problems::add).getSuccess().ifPresent(parsed::add);
        }
        return parsed;
    }
}
