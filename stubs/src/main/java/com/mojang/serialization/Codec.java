// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): decodes a value from a gson JSON element.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Long> LONG = input -> {
        try {
            // In this stub a fractional or out-of-range number is an error, unlike DFU's
            // Codec.LONG, which reads any JSON number through Number.longValue and so truncates
            // 2.5 to 2.
            if (input.getAsJsonPrimitive().isNumber()) {
                return DataResult.success(input.getAsBigDecimal().longValueExact());
            }
        } catch (RuntimeException e) {
            // Not a primitive, fractional or out of range: reported below.
        }
        return DataResult.error(() -> "Not an integral number: " + input);
    };
    /**
     * Values outside int range are an error here, where DFU's Codec.INT takes Number.intValue and
     * wraps them.
     */
    Codec<Integer> INT = LONG.comapFlatMap(value -> value == value.intValue() ? DataResult.success(value.intValue())
            : DataResult.error(() -> "Out of int range: " + value), Integer::longValue);
    Codec<String> STRING = input -> input.isJsonPrimitive() && input.getAsJsonPrimitive().isString()
            ? DataResult.success(input.getAsString()) : DataResult.error(() -> "Not a string: " + input);

    DataResult<A> decode(JsonElement input);

    default DataResult<A> parse(JsonOps ops, JsonElement input) {
        return decode(input);
    }

    default Codec<List<A>> listOf() {
        return input -> {
            if (!input.isJsonArray()) {
                return DataResult.error(() -> "Not a list: " + input);
            }
            List<A> values = new ArrayList<>();
            for (JsonElement element : input.getAsJsonArray()) {
                DataResult<A> result = decode(element);
                if (result.message() != null) {
                    return DataResult.error(result::message);
                }
                values.add(result.value());
            }
            return DataResult.success(List.copyOf(values));
        };
    }

    /** A required field; errors inside it are prefixed with its name. */
    default MapCodec<A> fieldOf(String name) {
        return input -> {
            if (!input.has(name)) {
                return DataResult.error(() -> "No key " + name + " in " + input);
            }
            DataResult<A> result = decode(input.get(name));
            return result.message() == null ? result : DataResult.error(() -> name + ": " + result.message());
        };
    }

    /** An absent or JSON null field decodes to empty. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return input -> {
            if (!input.has(name) || input.get(name).isJsonNull()) {
                return DataResult.success(Optional.empty());
            }
            DataResult<A> result = fieldOf(name).decode(input);
            return result.message() == null ? DataResult.success(Optional.of(result.value())) : DataResult.error(result::message);
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return input -> !input.has(name) || input.get(name).isJsonNull()
                ? DataResult.success(defaultValue) : fieldOf(name).decode(input);
    }

    /** The from function is unused, since this stand-in only decodes. */
    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<? extends B>> to,
                                      Function<? super B, ? extends A> from) {
        return input -> {
            DataResult<A> result = decode(input);
            if (result.message() != null) {
                return DataResult.error(result::message);
            }
            DataResult<? extends B> mapped = to.apply(result.value());
            return new DataResult<>(mapped.value(), mapped.message());
        };
    }
}
