/*
 * Lists the circuit board channels: standard, fission and three multiblock kinds.
 */
package com.solnovo.overmek.util;

public enum CircuitBoardChannel {
    STANDARD,
    FISSION,
    POWER_MULTIBLOCK,
    EVAPORATION_MULTIBLOCK,
    SPS_MULTIBLOCK
}
