package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Stand-in for DataFixerUpper's map codec, decoding only: reads a value from the fields of a JSON
 * object. The getter given to forGetter serves encoding, which the stand-in does not do.
 */
public interface MapCodec<A> {
    A decode(JsonObject json);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(this);
    }
}
