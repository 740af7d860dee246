/*
 * Builds an experience source from JSON config and, on trigger, gives a class_3222 an integer
 * amount from a configured calculation. Parsing checks optional variables against PROTOTYPE and
 * requires an experience expression. trigger then evaluates every configured instance of this
 * class with a fresh Data for that class_3222.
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

public final class PokemonCapturedElectricExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_electric");

    /**
     * Assigned in the static block after ID. Static initializers run in textual order, so ID is
     * already set when Prototype.create reads it.
     */
    private static final Prototype<PokemonCapturedElectricExperienceSource.Data> PROTOTYPE;

    static {
        PROTOTYPE = Prototype.create(ID);
        // Lets config variables call zensaza_api:get_player to reach the class_3222 held in Data,
        // typed as the built-in player prototype.
        PROTOTYPE.registerOperation(class_2960.method_60655("zensaza_api", "get_player"), BuiltinPrototypes.PLAYER, OperationFactory.create(PokemonCapturedElectricExperienceSource.Data::player));
    }

    private final Calculation<PokemonCapturedElectricExperienceSource.Data> calculation;

    private PokemonCapturedElectricExperienceSource(Calculation<PokemonCapturedElectricExperienceSource.Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedElectricExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen((obj) -> obj.noUnused(inner -> parse(inner, context)));
    }

    private static Result<PokemonCapturedElectricExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        // Both keys add their failures here, so errors in each are reported together through
        // Problem.combine.
        var problems = new ArrayList<Problem>();

        // A missing variables key falls back quietly to an empty set. A present but invalid one
        // records a problem and still falls back, so experience is parsed and checked as well.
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

        if (problems.isEmpty()) {
            // calculation is empty only when a problem was recorded, so orElseThrow is reached
            // only when it holds a value.
            return Result.success(new PokemonCapturedElectricExperienceSource(calculation.orElseThrow()));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(player, PokemonCapturedElectricExperienceSource.class, source -> source.evaluate(new PokemonCapturedElectricExperienceSource.Data(player)));
    }

    private int evaluate(PokemonCapturedElectricExperienceSource.Data data) {
        // Math.round picks the nearest long, with halves going up: 2.5 gives 3 and -2.5 gives -2.
        // The cast then narrows the result to int.
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }

    public record Data(class_3222 player) { }
}
