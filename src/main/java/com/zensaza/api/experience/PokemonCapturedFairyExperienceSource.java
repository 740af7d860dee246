/*
 * Defines a configurable experience source: JSON config yields a Calculation over Data, and
 * trigger uses it to award a rounded amount to a class_3222. Config loading goes through the
 * public parse, which hands the unwrapped object to the private parse. That private parse gathers
 * problems from the variables and experience keys before building the source, and trigger feeds a
 * fresh Data to every configured instance.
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

public final class PokemonCapturedFairyExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "pokemon_captured_fairy");

    /**
     * Static so the single get_player registration below is shared by all parses. It is set after
     * ID because static initializers run in declaration order.
     */
    private static final Prototype<PokemonCapturedFairyExperienceSource.Data> PROTOTYPE;

    static {
        PROTOTYPE = Prototype.create(ID);
        // get_player maps a Data to its class_3222 under the built-in player prototype, giving
        // config expressions access to the player.
        PROTOTYPE.registerOperation(class_2960.method_60655("zensaza_api", "get_player"), BuiltinPrototypes.PLAYER, OperationFactory.create(PokemonCapturedFairyExperienceSource.Data::player));
    }

    private final Calculation<PokemonCapturedFairyExperienceSource.Data> calculation;

    private PokemonCapturedFairyExperienceSource(Calculation<PokemonCapturedFairyExperienceSource.Data> calculation) {
        this.calculation = calculation;
    }

    public static Result<PokemonCapturedFairyExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen((obj) -> obj.noUnused(inner -> parse(inner, context)));
    }

    private static Result<PokemonCapturedFairyExperienceSource, Problem> parse(JsonObject obj, ExperienceSourceConfigContext context) {
        var problems = new ArrayList<Problem>();

        // If variables is absent, getSuccess is empty and the empty fallback is used with no
        // problem. If it is present but invalid, the failure is recorded and the fallback still
        // lets experience be parsed.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // A missing experience key is itself a failure, so it lands in problems.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // Success needs an empty problem list, which also guarantees calculation holds a value for
        // orElseThrow.
        if (problems.isEmpty()) {
            return Result.success(new PokemonCapturedFairyExperienceSource(calculation.orElseThrow()));
        } else {
            return Result.failure(Problem.combine(problems));
        }
    }

    public static void trigger(class_3222 player) {
        SkillsAPI.updateExperienceSources(player, PokemonCapturedFairyExperienceSource.class, source -> source.evaluate(new PokemonCapturedFairyExperienceSource.Data(player)));
    }

    private int evaluate(PokemonCapturedFairyExperienceSource.Data data) {
        // Rounds to the nearest whole number, halves up: 3.5 gives 4 and 3.49 gives 3.
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }

    /**
     * The only argument handed to the calculation; get_player reads its player component.
     */
    public record Data(class_3222 player) { }
}
