// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject input);

    public abstract void encode(A value, JsonObject output);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
