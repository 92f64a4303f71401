/*
 * Script-facing static setters that record board-profile overrides through BoardProfileOverrides,
 * split into processing-tier, generator-tier and global groups. None of the setters reloads
 * anything; a script records its whole batch and then calls apply(), which runs
 * BoardProfileLoader.reload() once so every recorded value takes effect together. clearOverrides()
 * drops the recorded values but does not reload, so apply() is still needed for the cleared state
 * to reach the loaded profiles.
 */
package com.solnovo.overmek.compat;

import com.solnovo.overmek.util.BoardProfileLoader;
import com.solnovo.overmek.util.BoardProfileOverrides;

/**
 * Script-side entry points for per-tier board/profile overrides. Each setter only records the
 * override; a single {@link #apply()} at the end of a script reloads the board profiles once for
 * the whole batch.
 */
public final class OverMekKubeJSBindings {

    /**
     * Private constructor: the class holds only static entry points and is never instantiated.
     */
    private OverMekKubeJSBindings() {}

    /**
     * Processing-tier setters: each maps one script call to one ProcessingField, passing tier and
     * value on with no range check here, so clamping or rejection of odd tiers is left to
     * BoardProfileOverrides.
     */
    public static void setTierSpeedMultiplier(int tier, double value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.SPEED_MULTIPLIER, value);
    }

    public static void setTierEnergyUsageFactor(int tier, double value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.ENERGY_USAGE_FACTOR, value);
    }

    public static void setTierFactorySpeedFactor(int tier, double value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.FACTORY_SPEED_FACTOR, value);
    }

    public static void setTierEnergyCapacityFactor(int tier, double value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.ENERGY_CAPACITY_FACTOR, value);
    }

    public static void setTierMaxBonus(int tier, double value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.MAX_BONUS, value);
    }

    public static void setTierFactoryMaxBonus(int tier, double value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.FACTORY_MAX_BONUS, value);
    }

    /**
     * The warm-up, cooldown and parallel-pass setters take whole numbers, unlike the multiplier
     * and factor setters above, which take doubles.
     */
    public static void setTierWarmupTicks(int tier, int value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.WARMUP_TICKS, value);
    }

    public static void setTierWarmupCooldown(int tier, int value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.WARMUP_COOLDOWN, value);
    }

    public static void setTierMaxParallelPasses(int tier, int value) {
        BoardProfileOverrides.setProcessing(tier, BoardProfileOverrides.ProcessingField.MAX_PARALLEL_PASSES, value);
    }

    /**
     * Generator-tier setters write to the separate GeneratorField set through setGenerator, so a
     * generator override never touches the processing fields of the same tier.
     */
    public static void setGeneratorGenerationMultiplier(int tier, double value) {
        BoardProfileOverrides.setGenerator(tier, BoardProfileOverrides.GeneratorField.GENERATION_MULTIPLIER, value);
    }

    public static void setGeneratorFuelConsumptionMultiplier(int tier, double value) {
        BoardProfileOverrides.setGenerator(tier, BoardProfileOverrides.GeneratorField.FUEL_CONSUMPTION_MULTIPLIER, value);
    }

    public static void setGeneratorStartupWarmupTicks(int tier, int value) {
        BoardProfileOverrides.setGenerator(tier, BoardProfileOverrides.GeneratorField.STARTUP_WARMUP_TICKS, value);
    }

    public static void setGeneratorEnergyCapacityFactor(int tier, double value) {
        BoardProfileOverrides.setGenerator(tier, BoardProfileOverrides.GeneratorField.ENERGY_CAPACITY_FACTOR, value);
    }

    /** Global (tier-independent) knobs — same `apply()` contract as the per-tier setters above. */
    public static void setMaxOverclockBonus(int value) {
        // Global setters take no tier; setGlobal keys the value only by the GlobalField.
        BoardProfileOverrides.setGlobal(BoardProfileOverrides.GlobalField.MAX_OVERCLOCK_BONUS, value);
    }

    public static void setOverclockEnergyMultiplier(double value) {
        BoardProfileOverrides.setGlobal(BoardProfileOverrides.GlobalField.OVERCLOCK_ENERGY_MULTIPLIER, value);
    }

    public static void setParallelGlobalCap(int value) {
        BoardProfileOverrides.setGlobal(BoardProfileOverrides.GlobalField.PARALLEL_GLOBAL_CAP, value);
    }

    /** Reload the board profiles with the recorded overrides. Call once, after all setters above. */
    public static void apply() {
        // A single reload re-reads the profiles with every override recorded so far; calling it
        // after each setter would repeat that work once per value.
        BoardProfileLoader.reload();
    }

    /**
     * Only the recorded overrides are cleared here; without a following apply() the loaded
     * profiles keep the overridden values.
     */
    public static void clearOverrides() {
        BoardProfileOverrides.clearAll();
    }
}
