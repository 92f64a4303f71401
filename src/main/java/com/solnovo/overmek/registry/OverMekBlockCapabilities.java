/*
 * Declares the circuit board block capability, keyed overmek:circuit_board, with a Void context,
 * so lookups take no side and return an ICircuitBoardHolder.
 */
package com.solnovo.overmek.registry;

import com.solnovo.overmek.capability.ICircuitBoardHolder;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class OverMekBlockCapabilities {

    public static final BlockCapability<ICircuitBoardHolder, Void> CIRCUIT_BOARD = BlockCapability.createVoid(
            ResourceLocation.fromNamespaceAndPath("overmek", "circuit_board"),
            ICircuitBoardHolder.class
    );

    private OverMekBlockCapabilities() {
    }
}
