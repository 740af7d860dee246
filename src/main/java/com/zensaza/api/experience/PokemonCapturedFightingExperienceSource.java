/*
 * Wraps a config-driven calculation as an experience source and evaluates it when trigger is
 * called for a class_3222. The public parse unwraps the config data into an object, and the
 * private parse reads optional variables and a required experience expression, both typed against
 * PROTOTYPE. Problems from both keys are combined into one failure. trigger builds a Data per call
 * and rounds each instance's result to an int.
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

public final class PokemonCapturedFightingExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_fighting");

    /**
     * Initialized in the static block, which runs after ID is assigned because ID is declared
     * first.
     */
    private static final Prototype<PokemonCapturedFightingExperienceSource.Data> PROTOTYPE;

    static {
        PROTOTYPE = Prototype.create(ID);
        // Exposes the class_3222 inside Data to config variables through the operation
        // zensaza_api:get_player.
        PROTOTYPE.registerOperation(class_2960.method_60655("zensaza_api", "get_player"), BuiltinPrototypes.PLAYER, OperationFactory.create(PokemonCapturedFightingExperienceSource.Data::player));
    }

    private final Calculation<PokemonCapturedFightingExperienceSource.Data> calculation;

    private PokemonCapturedFightingExperienceSource(Calculation<PokemonCapturedFightingExperienceSource.Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedFightingExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        // Each step runs only if the previous one succeeded. Missing or non-object data returns
        // that failure without reaching the inner parse, which noUnused wraps.
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen((obj) -> obj.noUnused(inner -> parse(inner, context)));
    }

    private static Result<PokemonCapturedFightingExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        var problems = new ArrayList<Problem>();

        // An absent variables key is not an error and yields an empty set. An invalid one is
        // recorded, yet the empty set is still used so experience also gets checked.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // Any problem from either key fails the whole parse. Otherwise calculation is known to be
        // present.
        if (problems.isEmpty()) {
            return Result.success(new PokemonCapturedFightingExperienceSource(calculation.orElseThrow()));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        // For each configured source of this class, the lambda returns the amount for this
        // class_3222, computed on its own new Data.
        SkillsAPI.updateExperienceSources(player, PokemonCapturedFightingExperienceSource.class, source -> source.evaluate(new PokemonCapturedFightingExperienceSource.Data(player)));
    }

    private int evaluate(PokemonCapturedFightingExperienceSource.Data data) {
        // The double is rounded with Math.round, with halves going up: 1.5 gives 2 and -1.5 gives
        // -1. The long is then cast to int.
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }

    public record Data(class_3222 player) { }
}
