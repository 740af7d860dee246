/*
 * Builds an experience source from JSON config, whose per-player amount comes from a configured
 * calculation. The public parse requires the data to be a JSON object and passes it to the private
 * parse. The private parse reads optional variables against a prototype that exposes the player,
 * then the mandatory experience calculation. It returns either a new source or a failure combining
 * every problem found. Trigger gives SkillsAPI.updateExperienceSources a function that evaluates
 * each source of this class on a Data for the player, rounding the result to an int.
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

public final class PokemonCapturedBugExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_bug");

    private static final Prototype<PokemonCapturedBugExperienceSource.Data> PROTOTYPE;

    static {
        // PROTOTYPE must exist before registerOperation runs, so both happen in this block, once,
        // when the class initialises.
        PROTOTYPE = Prototype.create(ID);
        // The get_player operation maps a Data to its player, typed with the PLAYER prototype, so
        // config variables can use player operations.
        PROTOTYPE.registerOperation(class_2960.method_60655("zensaza_api", "get_player"), BuiltinPrototypes.PLAYER, OperationFactory.create(PokemonCapturedBugExperienceSource.Data::player));
    }

    private final Calculation<PokemonCapturedBugExperienceSource.Data> calculation;

    private PokemonCapturedBugExperienceSource(Calculation<PokemonCapturedBugExperienceSource.Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedBugExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen((obj) -> obj.noUnused(inner -> parse(inner, context)));
    }

    private static Result<PokemonCapturedBugExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        var problems = new ArrayList<Problem>();

        // Variables are optional. When the key is missing, none are used and no problem is raised.
        // When the key is invalid, a problem is recorded and an empty set is used, so experience
        // is still parsed in the same pass.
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

        // Every failure above was added to problems, so with none, orElseThrow always finds the
        // calculation.
        if (problems.isEmpty()) {
            return Result.success(new PokemonCapturedBugExperienceSource(calculation.orElseThrow()));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(player, PokemonCapturedBugExperienceSource.class, source -> source.evaluate(new PokemonCapturedBugExperienceSource.Data(player)));
    }

    /**
     * Rounds half up: 1.5 gives 2, 1.49 gives 1.
     */
    private int evaluate(PokemonCapturedBugExperienceSource.Data data) {
        return (int) Math.round(calculation.evaluate(data));
    }

    /**
     * No cleanup is needed, because an instance keeps only its calculation.
     */
    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }

    public record Data(class_3222 player) { }
}
