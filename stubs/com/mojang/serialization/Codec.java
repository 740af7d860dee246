package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

/**
 * Stand-in for DataFixerUpper's codec, decoding only: reads a value from Gson JSON and throws
 * IllegalArgumentException when the JSON does not fit.
 */
public interface Codec<A> {
    Codec<String> STRING = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Not a string: " + json);
        }
        return json.getAsString();
    };

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return json -> {
            if (!json.has(name)) {
                throw new IllegalArgumentException("No key " + name + " in " + json);
            }
            return decode(json.get(name));
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return json -> json.has(name) ? decode(json.get(name)) : defaultValue;
    }

    default Codec<List<A>> listOf() {
        return json -> {
            List<A> values = new ArrayList<>();
            // Non-array JSON makes Gson throw IllegalStateException here, not
            // IllegalArgumentException; the real listOf returns an error result.
            json.getAsJsonArray().forEach(element -> values.add(decode(element)));
            return values;
        };
    }
}
