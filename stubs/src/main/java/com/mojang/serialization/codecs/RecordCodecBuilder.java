// Stand-in for Mojang's DataFixerUpper (com.mojang.serialization): builds a codec for a record from its field codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field of a record of type O, holding a value of type F. */
public record RecordCodecBuilder<O, F>(MapCodec<F> codec) {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) {
        MapCodec<O> codec = builder.apply(new Instance<>());
        return input -> input.isJsonObject() ? codec.decode(input.getAsJsonObject())
                : DataResult.error(() -> "Not a JSON object: " + input);
    }

    @SuppressWarnings("unchecked")
    public static final class Instance<O> {
        /**
         * This stub only has groups of 2, 4, 7 and 11 fields, where DFU's Instance.group takes any
         * count from 1 to 16.
         */
        public <T1, T2> Fields<O, BiFunction<T1, T2, O>> group(RecordCodecBuilder<O, T1> b1,
                RecordCodecBuilder<O, T2> b2) {
            return new Fields<>(f -> v -> f.apply((T1) v[0], (T2) v[1]), List.of(b1, b2));
        }

        public <T1, T2, T3, T4> Fields<O, Function4<T1, T2, T3, T4, O>> group(RecordCodecBuilder<O, T1> b1,
                RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3, RecordCodecBuilder<O, T4> b4) {
            return new Fields<>(f -> v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]), List.of(b1, b2, b3, b4));
        }

        public <T1, T2, T3, T4, T5, T6, T7> Fields<O, Function7<T1, T2, T3, T4, T5, T6, T7, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7) {
            return new Fields<>(f -> v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                    (T7) v[6]), List.of(b1, b2, b3, b4, b5, b6, b7));
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11>
                Fields<O, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, O>> group(
                RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2, RecordCodecBuilder<O, T3> b3,
                RecordCodecBuilder<O, T4> b4, RecordCodecBuilder<O, T5> b5, RecordCodecBuilder<O, T6> b6,
                RecordCodecBuilder<O, T7> b7, RecordCodecBuilder<O, T8> b8, RecordCodecBuilder<O, T9> b9,
                RecordCodecBuilder<O, T10> b10, RecordCodecBuilder<O, T11> b11) {
            return new Fields<>(f -> v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
                    (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10]),
                    List.of(b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11));
        }
    }

    /** The grouped fields; F is the constructor function type for this many fields. */
    public static final class Fields<O, F> {
        private final Function<F, Function<Object[], O>> spread;
        private final List<RecordCodecBuilder<O, ?>> fields;

        Fields(Function<F, Function<Object[], O>> spread, List<RecordCodecBuilder<O, ?>> fields) {
            this.spread = spread;
            this.fields = fields;
        }

        /** Decodes every field in order; the first error fails the record. */
        public MapCodec<O> apply(Instance<O> instance, F constructor) {
            Function<Object[], O> build = spread.apply(constructor);
            return input -> {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> result = fields.get(i).codec().decode(input);
                    if (result.message() != null) {
                        return DataResult.error(result::message);
                    }
                    values[i] = result.value();
                }
                return DataResult.success(build.apply(values));
            };
        }
    }

    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }

    public interface Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11);
    }
}
