// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec from its field codecs.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here, while DataFixerUpper's Instance.group accepts up to
         * sixteen fields.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return new MapCodec<>() {
                @Override
                public DataResult<O> decode(JsonObject input) {
                    DataResult<A> a = first.field.decode(input);
                    DataResult<B> b = second.field.decode(input);
                    // Only the first failing field's message is returned here; DataFixerUpper
                    // joins the errors of both fields.
                    if (a.error().isPresent()) return DataResult.error(a.message());
                    if (b.error().isPresent()) return DataResult.error(b.message());
                    return DataResult.success(constructor.apply(a.value(), b.value()));
                }

                @Override
                public void encode(O value, JsonObject output) {
                    first.field.encode(first.getter.apply(value), output);
                    second.field.encode(second.getter.apply(value), output);
                }
            };
        }
    }
}
