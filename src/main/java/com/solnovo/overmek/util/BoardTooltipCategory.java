/*
 * Lists board tooltip categories, one of them being UNSUPPORTED.
 */
package com.solnovo.overmek.util;

public enum BoardTooltipCategory {
    PROCESSING,
    GENERATOR,
    FISSION,
    POWER_MULTIBLOCK,
    EVAPORATION_MULTIBLOCK,
    SPS_MULTIBLOCK,
    UNSUPPORTED
}
