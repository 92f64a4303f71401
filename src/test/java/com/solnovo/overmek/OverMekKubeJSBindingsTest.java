/*
 * Drives the static OverMekKubeJSBindings through three apply rounds and reads the results back
 * from BoardProfileLoader.profiles(). Setters only stage values, and the profiles show them after
 * the next apply. A later staged value replaces an earlier one for the same tier and field.
 * clearOverrides empties the staged set but leaves the profiles untouched until apply runs again,
 * and fields or tiers never set read as empty optionals.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solnovo.overmek.compat.OverMekKubeJSBindings;
import com.solnovo.overmek.util.BoardProfileLoader;
import com.solnovo.overmek.util.BoardProfileOverrides.GeneratorField;
import com.solnovo.overmek.util.BoardProfileOverrides.GlobalField;
import com.solnovo.overmek.util.BoardProfileOverrides.ProcessingField;

import java.util.OptionalDouble;
import java.util.OptionalInt;

import org.junit.jupiter.api.Test;

class OverMekKubeJSBindingsTest {

    @Test
    void settersTakeEffectOnlyAtApplyAndClearingAloneKeepsTheProfiles() {
        OverMekKubeJSBindings.setTierSpeedMultiplier(2, 1.5);
        OverMekKubeJSBindings.setTierWarmupTicks(2, 40);
        OverMekKubeJSBindings.setGeneratorStartupWarmupTicks(2, 9);
        OverMekKubeJSBindings.setOverclockEnergyMultiplier(3.0);
        OverMekKubeJSBindings.apply();
        // These two are staged after apply, so the checks below must still see 1.5 and an empty
        // cap.
        OverMekKubeJSBindings.setTierSpeedMultiplier(2, 4.0);
        OverMekKubeJSBindings.setParallelGlobalCap(16);
        BoardProfileLoader.Profiles profiles = BoardProfileLoader.profiles();
        assertEquals(OptionalDouble.of(1.5), profiles.processingDouble(2, ProcessingField.SPEED_MULTIPLIER));
        assertEquals(OptionalInt.of(40), profiles.processingInt(2, ProcessingField.WARMUP_TICKS));
        assertEquals(OptionalInt.empty(), profiles.processingInt(1, ProcessingField.WARMUP_TICKS));
        assertEquals(OptionalInt.of(9), profiles.generatorInt(2, GeneratorField.STARTUP_WARMUP_TICKS));
        assertEquals(OptionalInt.empty(), profiles.processingInt(2, ProcessingField.WARMUP_COOLDOWN));
        assertEquals(OptionalDouble.of(3.0), profiles.globalDouble(GlobalField.OVERCLOCK_ENERGY_MULTIPLIER));
        assertEquals(OptionalInt.empty(), profiles.globalInt(GlobalField.PARALLEL_GLOBAL_CAP));

        // The second apply turns the staged 4.0 and 16 into live values.
        OverMekKubeJSBindings.apply();
        assertEquals(OptionalDouble.of(4.0), BoardProfileLoader.profiles().processingDouble(2, ProcessingField.SPEED_MULTIPLIER));
        assertEquals(OptionalInt.of(16), BoardProfileLoader.profiles().globalInt(GlobalField.PARALLEL_GLOBAL_CAP));

        OverMekKubeJSBindings.clearOverrides();
        assertEquals(OptionalInt.of(16), BoardProfileLoader.profiles().globalInt(GlobalField.PARALLEL_GLOBAL_CAP));
        // Applying after the clear empties both the cap and the tier 2 speed multiplier.
        OverMekKubeJSBindings.apply();
        assertEquals(OptionalInt.empty(), BoardProfileLoader.profiles().globalInt(GlobalField.PARALLEL_GLOBAL_CAP));
        assertEquals(OptionalDouble.empty(), BoardProfileLoader.profiles().processingDouble(2, ProcessingField.SPEED_MULTIPLIER));
    }
}
