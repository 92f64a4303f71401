/*
 * Keeps tuning override values in static concurrent maps, addressed by tier and field for
 * processing and generator boards and by field alone for global settings. Each group has separate
 * double and int maps, so a value stored through one setter overload is seen only by the getter of
 * the same type. Getters return an empty optional when nothing is recorded. snapshot hands copies
 * of all six maps to the loader, and clearAll empties them.
 */
package com.solnovo.overmek.util;

import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Board tuning overrides, stored per tier and field (processing, generator) or per field (global).
 */
public final class BoardProfileOverrides {

    public enum ProcessingField {
        SPEED_MULTIPLIER,
        ENERGY_USAGE_FACTOR,
        FACTORY_SPEED_FACTOR,
        ENERGY_CAPACITY_FACTOR,
        MAX_BONUS,
        FACTORY_MAX_BONUS,
        WARMUP_TICKS,
        WARMUP_COOLDOWN,
        MAX_PARALLEL_PASSES
    }

    public enum GeneratorField {
        GENERATION_MULTIPLIER,
        FUEL_CONSUMPTION_MULTIPLIER,
        STARTUP_WARMUP_TICKS,
        ENERGY_CAPACITY_FACTOR
    }

    public enum GlobalField {
        MAX_OVERCLOCK_BONUS,
        OVERCLOCK_ENERGY_MULTIPLIER,
        PARALLEL_GLOBAL_CAP
    }

    /**
     * The processing and generator maps use key(tier, field) as their key. The key omits which
     * enum the field came from, so each map must only ever hold one enum's fields.
     */
    private static final ConcurrentMap<Long, Double> PROCESSING_DOUBLE = new ConcurrentHashMap<>();
    private static final ConcurrentMap<Long, Integer> PROCESSING_INT = new ConcurrentHashMap<>();
    private static final ConcurrentMap<Long, Double> GENERATOR_DOUBLE = new ConcurrentHashMap<>();
    private static final ConcurrentMap<Long, Integer> GENERATOR_INT = new ConcurrentHashMap<>();
    /**
     * Global overrides have no tier, so the enum constant itself is the key.
     */
    private static final ConcurrentMap<GlobalField, Double> GLOBAL_DOUBLE = new ConcurrentHashMap<>();
    private static final ConcurrentMap<GlobalField, Integer> GLOBAL_INT = new ConcurrentHashMap<>();

    private BoardProfileOverrides() {
    }

    /**
     * Packs the tier into the upper 32 bits and the field ordinal into the lower 32. For example,
     * tier 2 with MAX_BONUS (ordinal 4) gives 2 << 32 | 4 = 8589934596. Ordinals are non-negative,
     * so the OR never disturbs the sign-extended tier bits.
     */
    static long key(int tier, Enum<?> field) {
        return (long) tier << 32 | field.ordinal();
    }

    public static void setProcessing(int tier, ProcessingField field, double value) {
        PROCESSING_DOUBLE.put(key(tier, field), value);
    }

    /**
     * A call such as setProcessing(1, WARMUP_TICKS, 40) picks this overload and writes to the int
     * map. getProcessingDouble for that key then stays empty.
     */
    public static void setProcessing(int tier, ProcessingField field, int value) {
        PROCESSING_INT.put(key(tier, field), value);
    }

    /**
     * The map holds no nulls, so a null from get means the key was never set or has been cleared.
     */
    public static OptionalDouble getProcessingDouble(int tier, ProcessingField field) {
        Double v = PROCESSING_DOUBLE.get(key(tier, field));
        return v == null ? OptionalDouble.empty() : OptionalDouble.of(v);
    }

    public static OptionalInt getProcessingInt(int tier, ProcessingField field) {
        Integer v = PROCESSING_INT.get(key(tier, field));
        return v == null ? OptionalInt.empty() : OptionalInt.of(v);
    }

    public static void setGenerator(int tier, GeneratorField field, double value) {
        GENERATOR_DOUBLE.put(key(tier, field), value);
    }

    public static void setGenerator(int tier, GeneratorField field, int value) {
        GENERATOR_INT.put(key(tier, field), value);
    }

    public static OptionalDouble getGeneratorDouble(int tier, GeneratorField field) {
        Double v = GENERATOR_DOUBLE.get(key(tier, field));
        return v == null ? OptionalDouble.empty() : OptionalDouble.of(v);
    }

    public static OptionalInt getGeneratorInt(int tier, GeneratorField field) {
        Integer v = GENERATOR_INT.get(key(tier, field));
        return v == null ? OptionalInt.empty() : OptionalInt.of(v);
    }

    public static void setGlobal(GlobalField field, double value) {
        GLOBAL_DOUBLE.put(field, value);
    }

    public static void setGlobal(GlobalField field, int value) {
        GLOBAL_INT.put(field, value);
    }

    public static OptionalDouble getGlobalDouble(GlobalField field) {
        Double v = GLOBAL_DOUBLE.get(field);
        return v == null ? OptionalDouble.empty() : OptionalDouble.of(v);
    }

    public static OptionalInt getGlobalInt(GlobalField field) {
        Integer v = GLOBAL_INT.get(field);
        return v == null ? OptionalInt.empty() : OptionalInt.of(v);
    }

    /**
     * An immutable copy of every override recorded now, for BoardProfileLoader.
     */
    static BoardProfileLoader.Profiles snapshot() {
        // Each map is copied one after another rather than together. A write made during the call
        // may therefore show up in some copies but not in others.
        return new BoardProfileLoader.Profiles(Map.copyOf(PROCESSING_DOUBLE), Map.copyOf(PROCESSING_INT),
                Map.copyOf(GENERATOR_DOUBLE), Map.copyOf(GENERATOR_INT), Map.copyOf(GLOBAL_DOUBLE), Map.copyOf(GLOBAL_INT));
    }

    /**
     * Getters return empty for every key afterwards, until values are set again.
     */
    public static void clearAll() {
        PROCESSING_DOUBLE.clear();
        PROCESSING_INT.clear();
        GENERATOR_DOUBLE.clear();
        GENERATOR_INT.clear();
        GLOBAL_DOUBLE.clear();
        GLOBAL_INT.clear();
    }
}
