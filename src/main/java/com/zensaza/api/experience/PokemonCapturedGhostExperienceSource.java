/*
 * Turns JSON config into an experience source and awards a rounded amount to a class_3222 each
 * time trigger is called. Config is unwrapped to an object, then its variables and experience keys
 * are parsed against PROTOTYPE, and problems from both are gathered before deciding success. At
 * trigger time, every configured instance of this class evaluates its Calculation on a new Data.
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

public final class PokemonCapturedGhostExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_ghost");

    /**
     * Declared after ID and filled in the static block, so ID is non-null when Prototype.create
     * uses it.
     */
    private static final Prototype<PokemonCapturedGhostExperienceSource.Data> PROTOTYPE;

    static {
        PROTOTYPE = Prototype.create(ID);
        // Gives variables one entry point, get_player, which turns a Data into its class_3222
        // under the built-in player prototype.
        PROTOTYPE.registerOperation(class_2960.method_60655("zensaza_api", "get_player"), BuiltinPrototypes.PLAYER, OperationFactory.create(PokemonCapturedGhostExperienceSource.Data::player));
    }

    private final Calculation<PokemonCapturedGhostExperienceSource.Data> calculation;

    private PokemonCapturedGhostExperienceSource(Calculation<PokemonCapturedGhostExperienceSource.Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedGhostExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen((obj) -> obj.noUnused(inner -> parse(inner, context)));
    }

    private static Result<PokemonCapturedGhostExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        var problems = new ArrayList<Problem>();

        // variables may be left out, which yields an empty set with no problem. An invalid value
        // adds a problem and falls back to the empty set, so experience still gets parsed and
        // reported.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // Required key: its absence or a bad expression becomes a problem.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        if (problems.isEmpty()) {
            return Result.success(new PokemonCapturedGhostExperienceSource(calculation.orElseThrow()));
        } else {
            // Problem.combine merges the failures from both keys into one failure.
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        // For every configured source of this class, evaluate returns the amount for this
        // class_3222.
        SkillsAPI.updateExperienceSources(player, PokemonCapturedGhostExperienceSource.class, source -> source.evaluate(new PokemonCapturedGhostExperienceSource.Data(player)));
    }

    private int evaluate(PokemonCapturedGhostExperienceSource.Data data) {
        // Math.round rounds half up to a long, so 6.5 becomes 7 and -6.5 becomes -6, before the
        // int cast.
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }

    public record Data(class_3222 player) { }
}
