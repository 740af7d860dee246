/*
 * Defines a skill experience source, with the id apricorn_harvested, whose amount comes from a
 * calculation read from config. Parsing first builds optional variables and then the required
 * experience calculation from them, and it gathers every problem instead of stopping at the first.
 * At runtime, trigger hands the skills API a lambda that evaluates a source's calculation against
 * a Data record holding the player.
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

public final class ApricornHarvestedExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "apricorn_harvested");

    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

    static {
        // Runs once when the class loads, before any parse call, so config variables can use
        // get_player to read the player out of Data as a built-in player value.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
    }

    private final Calculation<Data> calculation;

    private ApricornHarvestedExperienceSource(Calculation<Data> calculation) {
        this.calculation = calculation;
    }

    /**
     * The config data must be a JSON object. A failure in fetching or converting it is returned
     * unchanged as the failure of the Result.
     */
    public static Result<ApricornHarvestedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(obj -> obj.noUnused(o -> parse(o, context)));
    }

    private static Result<ApricornHarvestedExperienceSource, Problem> parse(
            JsonObject obj,
            ExperienceSourceConfigContext context
    ) {
        var problems = new ArrayList<Problem>();

        // A missing variables key gives an empty variable set. A present but invalid one records
        // its problem and still falls back to the empty set, so the experience calculation below
        // is parsed anyway and its errors are reported too.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // Unlike variables, experience is required, so a missing key or a bad expression is
        // recorded as a problem.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // With no problems, both steps succeeded, so calculation is present and orElseThrow cannot
        // throw here.
        if (problems.isEmpty()) {
            return Result.success(new ApricornHarvestedExperienceSource(calculation.orElseThrow()));
        }

        // Every collected problem is merged into one failure.
        return Result.failure(Problem.combine(problems));
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(
                player,
                ApricornHarvestedExperienceSource.class,
                source -> source.evaluate(new Data(player))
        );
    }

    /**
     * Rounds the calculation's double to the nearest whole amount, so 2.5 gives 3 and 2.4 gives 2.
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
