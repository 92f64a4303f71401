package com.solnovo.overmek.util;

import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;

/**
 * The board profiles: the overrides in force since the last reload(). Setting an override changes
 * nothing here until the next reload().
 */
public final class BoardProfileLoader {

    /**
     * Replaced as a whole on each reload, so readers see either the old or the new profiles, never
     * a mix. Empty until the first reload.
     */
    private static volatile Profiles profiles = new Profiles(Map.of(), Map.of(), Map.of(), Map.of(), Map.of(), Map.of());

    private BoardProfileLoader() {
    }

    /**
     * Builds the profiles from every override recorded at this moment.
     */
    public static void reload() {
        profiles = BoardProfileOverrides.snapshot();
    }

    public static Profiles profiles() {
        return profiles;
    }

    /**
     * Keyed like BoardProfileOverrides; each getter is empty where no override was applied.
     */
    public record Profiles(Map<Long, Double> processingDouble, Map<Long, Integer> processingInt,
                           Map<Long, Double> generatorDouble, Map<Long, Integer> generatorInt,
                           Map<BoardProfileOverrides.GlobalField, Double> globalDouble,
                           Map<BoardProfileOverrides.GlobalField, Integer> globalInt) {

        public OptionalDouble processingDouble(int tier, BoardProfileOverrides.ProcessingField field) {
            return optional(processingDouble.get(BoardProfileOverrides.key(tier, field)));
        }

        public OptionalInt processingInt(int tier, BoardProfileOverrides.ProcessingField field) {
            return optional(processingInt.get(BoardProfileOverrides.key(tier, field)));
        }

        public OptionalDouble generatorDouble(int tier, BoardProfileOverrides.GeneratorField field) {
            return optional(generatorDouble.get(BoardProfileOverrides.key(tier, field)));
        }

        public OptionalInt generatorInt(int tier, BoardProfileOverrides.GeneratorField field) {
            return optional(generatorInt.get(BoardProfileOverrides.key(tier, field)));
        }

        public OptionalDouble globalDouble(BoardProfileOverrides.GlobalField field) {
            return optional(globalDouble.get(field));
        }

        public OptionalInt globalInt(BoardProfileOverrides.GlobalField field) {
            return optional(globalInt.get(field));
        }

        private static OptionalDouble optional(Double value) {
            return value == null ? OptionalDouble.empty() : OptionalDouble.of(value);
        }

        private static OptionalInt optional(Integer value) {
            return value == null ? OptionalInt.empty() : OptionalInt.of(value);
        }
    }
}
