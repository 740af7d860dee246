/*
 * Defines a skill experience source, with the id campfire_pot_cooked, that awards experience for a
 * cooked item stack in proportion to how many items it holds. Parsing turns config into optional
 * variables and a required experience calculation, and it reports every problem together. When
 * trigger is called, it rejects missing input, evaluates each source's calculation once against a
 * Data record of player and stack, and multiplies the rounded value by the item count. Config
 * expressions reach the player through get_player and the stack through get_cooked_item_stack.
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

public final class CampfirePotCookedExperienceSource implements ExperienceSource {
    public static final class_2960 ID = class_2960.method_60655("zensaza_api", "campfire_pot_cooked");

    private static final Prototype<Data> PROTOTYPE = Prototype.create(ID);

    static {
        // Runs at class load, ahead of any parse. Registering get_player and get_cooked_item_stack
        // here lets config variables read both fields of Data as built-in player and item stack
        // values.
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_player"),
                BuiltinPrototypes.PLAYER,
                OperationFactory.create(Data::player)
        );
        PROTOTYPE.registerOperation(
                class_2960.method_60655("zensaza_api", "get_cooked_item_stack"),
                BuiltinPrototypes.ITEM_STACK,
                OperationFactory.create(Data::itemStack)
        );
    }

    private final Calculation<Data> calculation;

    private CampfirePotCookedExperienceSource(Calculation<Data> calculation) {
        this.calculation = calculation;
    }

    /**
     * Parsing stops here if the config is absent or is not a JSON object.
     */
    public static Result<CampfirePotCookedExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return context.getData()
                .andThen(JsonElement::getAsObject)
                .andThen(obj -> obj.noUnused(o -> parse(o, context)));
    }

    private static Result<CampfirePotCookedExperienceSource, Problem> parse(
            JsonObject obj,
            ExperienceSourceConfigContext context
    ) {
        var problems = new ArrayList<Problem>();

        // Without a variables key, the set is empty. With a broken one, the problem is saved and
        // the empty set is still used, so experience gets parsed and checked as well.
        var variables = obj.get("variables")
                .getSuccess()
                .flatMap(element -> Variables.parse(element, PROTOTYPE, context)
                        .ifFailure(problems::add)
                        .getSuccess())
                .orElseGet(() -> Variables.create(Map.of()));

        // The experience key has no fallback: absence or a parse error is added to problems.
        var calculation = obj.get("experience")
                .andThen(element -> Calculation.parse(element, variables, context))
                .ifFailure(problems::add)
                .getSuccess();

        // An empty problem list guarantees the calculation exists, so orElseThrow is safe to call
        // here.
        if (problems.isEmpty()) {
            return Result.success(new CampfirePotCookedExperienceSource(calculation.orElseThrow()));
        }

        return Result.failure(Problem.combine(problems));
    }

    public static void trigger(class_3222 player, class_1799 itemStack) {
        // Null inputs, or a stack for which method_7960 is true, end the call with no experience
        // awarded.
        if (player == null || itemStack == null || itemStack.method_7960()) {
            return;
        }

        var itemCount = itemStack.method_7947();

        SkillsAPI.updateExperienceSources(
                player,
                CampfirePotCookedExperienceSource.class,
                source -> {
                    // Evaluated once per source with the full stack, and the result is used as the
                    // amount per item.
                    var perItemExperience = source.evaluate(new Data(player, itemStack));
                    // An expression of 2 with itemCount 5 awards 10. Counts below 1 are raised to
                    // 1, so the per-item amount is still awarded once.
                    return perItemExperience * Math.max(itemCount, 1);
                }
        );
    }

    /**
     * Rounding happens per item, before the count multiplies it: 0.4 per item rounds to 0, so even
     * a large stack earns nothing.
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
