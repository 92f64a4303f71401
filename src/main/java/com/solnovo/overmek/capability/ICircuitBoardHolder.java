package com.solnovo.overmek.capability;

import net.minecraft.world.item.ItemStack;

/**
 * A machine's circuit board, with its warmup progress and the generator fuel left over between
 * ticks.
 */
public interface ICircuitBoardHolder {

    boolean hasCircuitBoard();

    ItemStack getCircuitBoard();

    void setCircuitBoard(ItemStack board);

    int getWarmupProgress();

    void setWarmupProgress(int warmupProgress);

    double getGeneratorFuelRemainder();

    void setGeneratorFuelRemainder(double fuelRemainder);
}
