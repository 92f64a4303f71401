// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decodes a value from fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface MapCodec<A> {
    DataResult<A> decode(JsonObject input);

    /** The getter is unused, since this stand-in only decodes. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
