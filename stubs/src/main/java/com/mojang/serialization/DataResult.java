// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): the result of a decode, a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public record DataResult<A>(A value, String message) {
    public static <A> DataResult<A> success(A value) {
        return new DataResult<>(value, null);
    }

    public static <A> DataResult<A> error(Supplier<String> message) {
        return new DataResult<>(null, message.get());
    }

    public Optional<A> resultOrPartial(Consumer<String> onError) {
        if (message != null) {
            onError.accept(message);
            return Optional.empty();
        }
        return Optional.ofNullable(value);
    }
}
