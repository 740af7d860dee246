/*
 * Computes an experience amount for a player from a configured formula and passes it to the skills
 * API. The static parse turns a JSON object with a required "experience" formula and optional
 * "variables" into an instance. trigger gives the API a callback that evaluates each supplied
 * instance of this class for one player. All instances share PROTOTYPE, which the static block
 * sets up once.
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

public final class PokemonCapturedPsychicExperienceSource implements ExperienceSource {
    /**
     * Built from "zensaza_api" and "pokemon_captured_psychic", and also the key that PROTOTYPE is
     * created with.
     */
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_psychic");
    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);
    static {
        // Registers "get_player" so config variables can reach the player inside Data and use the
        // BuiltinPrototypes.PLAYER operations. It runs at class initialization, before any parse
        // can use PROTOTYPE.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
    }

    public record Data(class_3222 player) {}

    private final Calculation<Data> calculation;

    private PokemonCapturedPsychicExperienceSource(Calculation<Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedPsychicExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(obj -> obj.noUnused(o -> parse(o, context)));
    }

    private static Result<PokemonCapturedPsychicExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        var problems = new ArrayList<Problem>();
        // "variables" is optional, and an empty set is used when it is absent. If it is invalid, a
        // problem is recorded but the empty set still lets "experience" be parsed, so both errors
        // are reported together.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));
        // A missing "experience" key, or a formula that fails to parse against these variables,
        // adds a problem and leaves calculation empty.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();
        // Every failure on the experience path adds a problem, so an empty list means calculation
        // is present and orElseThrow cannot throw.
        if (problems.isEmpty()) {
            return Result.success(new PokemonCapturedPsychicExperienceSource(calculation.orElseThrow()));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(player, PokemonCapturedPsychicExperienceSource.class, source -> source.evaluate(new Data(player)));
    }

    /**
     * Rounds to the nearest whole number with halves going up, e.g. 2.5 gives 3, 2.4 gives 2 and
     * -2.5 gives -2.
     */
    private int evaluate(Data data) {
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {
        // Nothing to dispose
    }
}
