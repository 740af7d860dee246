/*
 * Defines a skill experience source, with the id brewing_stand_brewed, that awards experience for
 * an item stack, scaled by the stack's count. Parsing builds optional variables and then a
 * required experience calculation, collecting all problems. At runtime, trigger checks its inputs,
 * and for each source the skills API runs, it evaluates the calculation once on a Data record
 * holding the player and the whole stack, then multiplies the rounded result by the item count.
 * Expressions can read the player through get_player and the stack through get_brewed_item_stack.
 */
package com.zensaza.api.experience;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.class_1799;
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

public final class BrewingStandBrewedExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "brewing_stand_brewed");

    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

    static {
        // Both operations are registered in the static initializer, before parse can run.
        // get_player exposes the player and get_brewed_item_stack exposes the stack, each as a
        // built-in value that variable expressions can use.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_brewed_item_stack"),
                BuiltinPrototypes.ITEM_STACK,
                OperationFactory.create(Data::itemStack)
        );
    }

    private final Calculation<Data> calculation;

    private BrewingStandBrewedExperienceSource(Calculation<Data> calculation) {
        this.calculation = calculation;
    }

    /**
     * A missing config, or config that is not a JSON object, fails here before any field is read.
     */
    public static Result<BrewingStandBrewedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(obj -> obj.noUnused(o -> parse(o, context)));
    }

    private static Result<BrewingStandBrewedExperienceSource, Problem> parse(
            JsonObject obj,
            ExperienceSourceConfigContext context
    ) {
        var problems = new ArrayList<Problem>();

        // A missing variables key means no variables. An invalid one records its problem but falls
        // back to the empty set, so the experience expression is still checked.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // experience must be present and parse correctly, otherwise a problem is recorded.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // With no problems, the calculation is known to be present, so orElseThrow does not throw.
        if (problems.isEmpty()) {
            return Result.success(new BrewingStandBrewedExperienceSource(calculation.orElseThrow()));
        }

        return Result.failure(Problem.combine(problems));
    }

    public static void trigger(class_3222 player, class_1799 itemStack) {
        // Returns without awarding anything when the player or stack is null or method_7960
        // reports true. This keeps Data from ever holding a null stack.
        if (player == null || itemStack == null || itemStack.method_7960()) {
            return;
        }

        var itemCount = itemStack.method_7947();

        SkillsAPI.updateExperienceSources(
                player,
                BrewingStandBrewedExperienceSource.class,
                source -> {
                    // The calculation sees the whole stack but is treated as a per-item amount.
                    var perItemExperience = source.evaluate(new Data(player, itemStack));
                    // If the expression gives 3 and itemCount is 4, the award is 12. A count of 0
                    // or less still counts as 1, giving 3.
                    return perItemExperience * Math.max(itemCount, 1);
                }
        );
    }

    /**
     * Rounds to the nearest integer before the count multiplies it, so 1.5 per item across 4 items
     * gives 2 times 4, which is 8, not 6.
     */
    private int evaluate(Data data) {
        return (int) Math.round(calculation.evaluate(data));
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {
        // No resources to free up.
    }

    public record Data(class_3222 player, class_1799 itemStack) {
    }
}
