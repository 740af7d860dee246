/*
 * Defines a skill experience source, with the id berry_harvested, that awards an amount computed
 * by an expression from config. Parsing reads optional variables and then the required experience
 * expression that may refer to them, and it keeps every problem it meets. trigger gives the skills
 * API a lambda that evaluates a source's calculation for a Data record holding the player and
 * rounds the result to an int.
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

public final class BerryHarvestedExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "berry_harvested");

    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

    static {
        // Done at class load, before any parse, so that config variables may call get_player to
        // fetch the player held in Data.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
    }

    private final Calculation<Data> calculation;

    private BerryHarvestedExperienceSource(Calculation<Data> calculation) {
        this.calculation = calculation;
    }

    /**
     * Config data that is missing or not a JSON object fails here. Otherwise the object is handed
     * to the private parse.
     */
    public static Result<BerryHarvestedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(obj -> obj.noUnused(o -> parse(o, context)));
    }

    private static Result<BerryHarvestedExperienceSource, Problem> parse(
            JsonObject obj,
            ExperienceSourceConfigContext context
    ) {
        var problems = new ArrayList<Problem>();

        // If the variables key is absent, no variables are defined. If it is malformed, the
        // problem is stored and the empty set is used anyway, so experience is still validated and
        // its problems are added.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // experience is mandatory, so any failure in reading or parsing it adds to problems.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // Success requires no problems, which also guarantees the calculation is present for
        // orElseThrow.
        if (problems.isEmpty()) {
            return Result.success(new BerryHarvestedExperienceSource(calculation.orElseThrow()));
        }

        // Reports the variable and experience problems together as one combined failure.
        return Result.failure(Problem.combine(problems));
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(
                player,
                BerryHarvestedExperienceSource.class,
                source -> source.evaluate(new Data(player))
        );
    }

    /**
     * The double result is rounded to the nearest integer, for example 1.5 to 2 and 1.2 to 1.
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
