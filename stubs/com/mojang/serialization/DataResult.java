// Stand-in for DataFixerUpper's DataResult: a decoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;

public record DataResult<A>(A value, String message) {
    public static <A> DataResult<A> success(A value) {
        return new DataResult<>(value, null);
    }

    public static <A> DataResult<A> error(String message) {
        return new DataResult<>(null, message);
    }

    /**
     * This gives the message text, whereas DataFixerUpper's error() gives an Optional of an Error
     * object.
     */
    public Optional<String> error() {
        return Optional.ofNullable(message);
    }

    public A getOrThrow() {
        if (message != null) throw new IllegalStateException(message);
        return value;
    }
}
