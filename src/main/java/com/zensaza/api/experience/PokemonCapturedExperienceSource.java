/*
 * Parses a config object into an experience source whose amount comes from a configured
 * calculation, and applies it when trigger is called for a class_3222. PROTOTYPE defines what
 * variables may read, the parse step turns the variables and experience keys into one Calculation,
 * and each trigger wraps the class_3222 in Data and evaluates that Calculation once per configured
 * instance.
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

public final class PokemonCapturedExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured");

    /**
     * Shared by every instance. It is built once from ID, which is declared above it and so is
     * initialized first.
     */
    private static final Prototype<PokemonCapturedExperienceSource.Data> PROTOTYPE;

    static {
        PROTOTYPE = Prototype.create(ID);
        // Registers zensaza_api:get_player, which returns the record's class_3222 as a built-in
        // player value that config variables can build on.
        PROTOTYPE.registerOperation(class_2960.method_60655("zensaza_api", "get_player"), BuiltinPrototypes.PLAYER, OperationFactory.create(PokemonCapturedExperienceSource.Data::player));
    }

    private final Calculation<PokemonCapturedExperienceSource.Data> calculation;

    private PokemonCapturedExperienceSource(Calculation<PokemonCapturedExperienceSource.Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen((obj) -> obj.noUnused(inner -> parse(inner, context)));
    }

    private static Result<PokemonCapturedExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        var problems = new ArrayList<Problem>();

        // Variables are optional. An absent key gives an empty set with no problem; an invalid one
        // adds a problem but the empty set is still used, so the experience expression is checked
        // too.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // experience is required: a missing key or a bad expression adds a problem. The expression
        // may only refer to the variables resolved above.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        if (problems.isEmpty()) {
            return Result.success(new PokemonCapturedExperienceSource(calculation.orElseThrow()));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        // Runs the lambda for each configured source of this class for the given class_3222, and
        // each returns its own amount from evaluate on a new Data.
        SkillsAPI.updateExperienceSources(player, PokemonCapturedExperienceSource.class, source -> source.evaluate(new PokemonCapturedExperienceSource.Data(player)));
    }

    private int evaluate(PokemonCapturedExperienceSource.Data data) {
        return (int) Math.round(calculation.evaluate(data));
    }

    /**
     * Nothing to release: the only instance state is the final calculation field.
     */
    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }

    public record Data(class_3222 player) { }
}
