/*
 * Defines a skill experience source, with the id battle_lost, whose amount is a config-driven
 * calculation over the player. Parsing reads optional variables and then the required experience
 * expression built on them, and it collects all problems before deciding success or failure.
 * trigger passes the player to the skills API through a lambda that evaluates a source's
 * calculation on a Data record and returns a rounded whole number.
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

public final class BattleLostExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "battle_lost");

    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

    static {
        // Registered in the static initializer, so it exists before any config is parsed.
        // Expressions can then call get_player to reach the player stored in Data.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
    }

    private final Calculation<Data> calculation;

    private BattleLostExperienceSource(Calculation<Data> calculation) {
        this.calculation = calculation;
    }

    /**
     * Fails early if the config data is missing or is not a JSON object, and otherwise parses the
     * object's contents.
     */
    public static Result<BattleLostExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(obj -> obj.noUnused(o -> parse(o, context)));
    }

    private static Result<BattleLostExperienceSource, Problem> parse(
            JsonObject obj,
            ExperienceSourceConfigContext context
    ) {
        var problems = new ArrayList<Problem>();

        // When variables is absent, an empty set is used. When it is invalid, its problem is kept
        // and the empty set is still used, so the experience expression can be checked in the same
        // pass.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // A missing experience key or an unparsable expression adds a problem, and that blocks
        // success.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // No problems means the calculation parsed, so orElseThrow is guaranteed a value.
        if (problems.isEmpty()) {
            return Result.success(new BattleLostExperienceSource(calculation.orElseThrow()));
        }

        // Combines variable and experience errors so that all of them are reported together.
        return Result.failure(Problem.combine(problems));
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(
                player,
                BattleLostExperienceSource.class,
                source -> source.evaluate(new Data(player))
        );
    }

    /**
     * Math.round returns a long and the cast narrows it to int. An evaluated 7.6 yields 8.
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
