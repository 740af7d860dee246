package net.puffish.skillsmod.api.calculation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.puffish.skillsmod.api.calculation.prototype.BuiltinPrototypes;
import net.puffish.skillsmod.api.calculation.prototype.Prototype;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/**
 * Stand-in for Pufferfish's Skills API variables: named values read from the event's data. Each is
 * configured as {"operations": [{"type": "ns:id"}, ...]}, a chain of operations registered on the
 * prototypes, which must end in a number.
 */
public final class Variables<T, R> {
    private final Map<String, Function<T, R>> variables;

    private Variables(Map<String, Function<T, R>> variables) {
        this.variables = variables;
    }

    public static <T, R> Variables<T, R> create(Map<String, Function<T, R>> variables) {
        return new Variables<>(variables);
    }

    /** Null when no variable has that name. */
    public Function<T, R> get(String name) {
        return variables.get(name);
    }

    @SuppressWarnings("unchecked")
    public static <T> Result<Variables<T, Double>, Problem> parse(JsonElement element, Prototype<T> prototype, ExperienceSourceConfigContext context) {
        if (!element.getJson().isJsonObject()) {
            return Result.failure(Problem.message("Expected an object of variables"));
        }
        var problems = new ArrayList<Problem>();
        var parsed = new HashMap<String, Function<T, Double>>();
        for (var entry : element.getJson().getAsJsonObject().entrySet()) {
            Function<Object, Object> chain = Function.identity();
            Prototype<Object> current = (Prototype<Object>) prototype;
            for (var operation : entry.getValue().getAsJsonObject().getAsJsonArray("operations")) {
                class_2960 id = class_2960.method_60654(operation.getAsJsonObject().get("type").getAsString());
                var found = current.getOperation(id);
                if (found == null) {
                    problems.add(Problem.message("Unknown operation `" + id + "` in variable `" + entry.getKey() + "`"));
                    break;
                }
                chain = chain.andThen(((Prototype.Operation<Object, Object>) found).factory()::apply);
                current = (Prototype<Object>) found.result();
            }
            if (current != (Object) BuiltinPrototypes.NUMBER) {
                problems.add(Problem.message("Variable `" + entry.getKey() + "` is not a number"));
            }
            Function<Object, Object> variable = chain;
            parsed.put(entry.getKey(), data -> (Double) variable.apply(data));
        }
        return problems.isEmpty() ? Result.success(new Variables<>(parsed)) : Result.failure(Problem.combine(problems));
    }
}
