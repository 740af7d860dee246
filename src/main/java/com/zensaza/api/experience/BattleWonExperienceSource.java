/*
 * Defines a skill experience source, with the id battle_won, whose experience is computed from an
 * expression in config. Config parsing turns optional variables and a required experience
 * calculation into one instance, and it reports all problems at once. trigger wraps the player in
 * a Data record, and the skills API gets a lambda that evaluates a source's calculation on it,
 * rounded to an int.
 */
package com.zensaza.api.experience;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.puffish.skillsmod.api.SkillsAPI;
import net.puffish.skillsmod.api.calculation.Calculation;
import net.puffish.skillsmod.api.calculation.Variables;
import net.puffish.skillsmod.api.calculation.operation.OperationFactory;
import net.puffish.skillsmod.api.calculation.prototype.BuiltinPrototypes;
import net.puffish.skillsmod.api.calculation.prototype.Prototype;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceDisposeContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.json.JsonObject;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class BattleWonExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "battle_won");

    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

    static {
        // The static block runs before parse can be called, so the get_player operation is
        // available to variable definitions, which read the player from Data.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
    }

    private final Calculation<Data> calculation;

    private BattleWonExperienceSource(Calculation<Data> calculation) {
        this.calculation = calculation;
    }

    /**
     * Fetching the config and converting it to an object can each fail. Either failure ends
     * parsing and is returned as is.
     */
    public static Result<BattleWonExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(obj -> obj.noUnused(o -> parse(o, context)));
    }

    private static Result<BattleWonExperienceSource, Problem> parse(
            JsonObject obj,
            ExperienceSourceConfigContext context
    ) {
        var problems = new ArrayList<Problem>();

        // Absent variables fall back to an empty set. Invalid variables record a problem but also
        // fall back, so errors in experience are still found in the same run.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // experience has no default: a missing key or a parse error becomes a problem.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // An empty problem list implies the calculation parsed, so orElseThrow always finds a
        // value here.
        if (problems.isEmpty()) {
            return Result.success(new BattleWonExperienceSource(calculation.orElseThrow()));
        }

        // Merges the problems from both steps into one failure.
        return Result.failure(Problem.combine(problems));
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(
                player,
                BattleWonExperienceSource.class,
                source -> source.evaluate(new Data(player))
        );
    }

    /**
     * Rounds half up to a whole amount: 4.5 becomes 5 and 4.49 becomes 4.
     */
    private int evaluate(Data data) {
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {
        // No resources to free up.
    }

    public record Data(class_3222 player) {
    }
}
