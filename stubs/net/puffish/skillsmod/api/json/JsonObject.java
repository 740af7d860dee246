package net.puffish.skillsmod.api.json;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/** Stand-in for Pufferfish's Skills API JSON object: remembers which properties were read. */
public final class JsonObject {
    private final com.google.gson.JsonObject json;
    private final Set<String> read = new HashSet<>();

    public JsonObject(com.google.gson.JsonObject json) {
        this.json = json;
    }

    public Result<JsonElement, Problem> get(String key) {
        read.add(key);
        return json.has(key) ? Result.success(new JsonElement(json.get(key))) : Result.failure(Problem.message("Expected property `" + key + "`"));
    }

    /** Runs the parser, then reports each property it never read, together with its own problem. */
    public <T> Result<T, Problem> noUnused(Function<JsonObject, Result<T, Problem>> parser) {
        Result<T, Problem> result = parser.apply(this);
        var unused = json.keySet().stream().filter(key -> !read.contains(key)).toList();
        if (unused.isEmpty()) {
            return result;
        }
        Problem problem = Problem.message("Unused properties: " + String.join(", ", unused));
        return Result.failure(result.getFailure().map(failure -> Problem.combine(List.of(failure, problem))).orElse(problem));
    }
}
