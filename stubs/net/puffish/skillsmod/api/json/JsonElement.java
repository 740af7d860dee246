package net.puffish.skillsmod.api.json;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/** Stand-in for Pufferfish's Skills API JSON element, over a Gson element. */
public final class JsonElement {
    private final com.google.gson.JsonElement json;

    public JsonElement(com.google.gson.JsonElement json) {
        this.json = json;
    }

    public com.google.gson.JsonElement getJson() {
        return json;
    }

    public Result<JsonObject, Problem> getAsObject() {
        return json.isJsonObject() ? Result.success(new JsonObject(json.getAsJsonObject())) : Result.failure(Problem.message("Expected an object"));
    }

    public Result<String, Problem> getAsString() {
        return json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                ? Result.success(json.getAsString()) : Result.failure(Problem.message("Expected a string"));
    }

    public Result<Integer, Problem> getAsInt() {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            double value = json.getAsDouble();
            if (value == Math.rint(value)) {
                return Result.success((int) value);
            }
        }
        return Result.failure(Problem.message("Expected an integer"));
    }
}
