// Stand-in for DataFixerUpper's Codec, over JSON values.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * This stub decodes and encodes JsonElement values only; DataFixerUpper's Codec works through any
 * DynamicOps and pairs each decoded value with the rest of the input.
 */
public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public DataResult<Boolean> decode(JsonElement input) {
            return input.isJsonPrimitive() && input.getAsJsonPrimitive().isBoolean()
                    ? DataResult.success(input.getAsBoolean()) : DataResult.error("Not a boolean: " + input);
        }

        @Override
        public JsonElement encode(Boolean value) {
            return new JsonPrimitive(value);
        }
    };

    DataResult<A> decode(JsonElement input);

    JsonElement encode(A value);

    static Codec<Integer> intRange(int min, int max) {
        return new Codec<>() {
            @Override
            public DataResult<Integer> decode(JsonElement input) {
                if (!input.isJsonPrimitive() || !input.getAsJsonPrimitive().isNumber()) return DataResult.error("Not a number: " + input);
                int value = input.getAsInt();
                return value >= min && value <= max ? DataResult.success(value)
                        : DataResult.error("Value " + value + " outside of range [" + min + ":" + max + "]");
            }

            @Override
            public JsonElement encode(Integer value) {
                return new JsonPrimitive(value);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(com.google.gson.JsonObject input) {
                return input.has(name) ? codec.decode(input.get(name)) : DataResult.error("No key " + name);
            }

            @Override
            public void encode(A value, com.google.gson.JsonObject output) {
                output.add(name, codec.encode(value));
            }
        };
    }
}
