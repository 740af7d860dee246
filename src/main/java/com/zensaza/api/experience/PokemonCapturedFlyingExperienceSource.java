/*
 * Produces an experience source from config whose amount is a Calculation over a Data record
 * holding a class_3222. Parsing resolves optional variables and a required experience expression
 * against PROTOTYPE and combines any problems. trigger then evaluates each configured instance for
 * the given class_3222 and rounds the result to an int.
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

public final class PokemonCapturedFlyingExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_flying");

    /**
     * Shared across instances. The static block fills it after ID is set, because static
     * initializers run top to bottom.
     */
    private static final Prototype<PokemonCapturedFlyingExperienceSource.Data> PROTOTYPE;

    static {
        PROTOTYPE = Prototype.create(ID);
        // Adds one operation, zensaza_api:get_player, returning the record's class_3222 as a
        // built-in player value.
        PROTOTYPE.registerOperation(class_2960.method_60655("zensaza_api", "get_player"), BuiltinPrototypes.PLAYER, OperationFactory.create(PokemonCapturedFlyingExperienceSource.Data::player));
    }

    private final Calculation<PokemonCapturedFlyingExperienceSource.Data> calculation;

    private PokemonCapturedFlyingExperienceSource(Calculation<PokemonCapturedFlyingExperienceSource.Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedFlyingExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen((obj) -> obj.noUnused(inner -> parse(inner, context)));
    }

    private static Result<PokemonCapturedFlyingExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        var problems = new ArrayList<Problem>();

        // A missing variables key silently gives an empty set. A present but invalid key logs a
        // problem and also gives an empty set, so the experience key is still checked.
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

        // Both keys feed problems, so success means neither failed and calculation has a value.
        if (problems.isEmpty()) {
            return Result.success(new PokemonCapturedFlyingExperienceSource(calculation.orElseThrow()));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        // The lambda runs once per configured source of this class, each time with a fresh Data
        // wrapping the class_3222 passed in.
        SkillsAPI.updateExperienceSources(player, PokemonCapturedFlyingExperienceSource.class, source -> source.evaluate(new PokemonCapturedFlyingExperienceSource.Data(player)));
    }

    private int evaluate(PokemonCapturedFlyingExperienceSource.Data data) {
        // Rounds half up to a long and then narrows to int; for example, 4.5 gives 5 and 4.4 gives
        // 4.
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }

    /**
     * The input to the calculation. Its player component is what get_player returns.
     */
    public record Data(class_3222 player) { }
}
