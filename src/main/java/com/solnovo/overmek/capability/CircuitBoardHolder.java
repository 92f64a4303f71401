/*
 * Keeps one machine's circuit board stack, warmup progress and leftover generator fuel as a
 * block-entity attachment, and reads and writes them as NBT. Each setter stores its value and then
 * calls changed(). That marks the owning block entity as changed, when there is one, so the next
 * save writes the new state. deserializeNBT assigns the fields directly and marks nothing.
 */
package com.solnovo.overmek.capability;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

/**
 * The circuit-board attachment. Every change marks the block entity changed, so it gets saved.
 */
public class CircuitBoardHolder implements ICircuitBoardHolder, INBTSerializable<CompoundTag> {

    /**
     * Null when the holder is built without an owner; setters then only store values.
     */
    @Nullable
    private final BlockEntity blockEntity;
    private ItemStack circuitBoard = ItemStack.EMPTY;
    private int warmupProgress;
    private double generatorFuelRemainder;

    public CircuitBoardHolder(@Nullable BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public boolean hasCircuitBoard() {
        return !circuitBoard.isEmpty();
    }

    @Override
    public ItemStack getCircuitBoard() {
        return circuitBoard;
    }

    @Override
    public void setCircuitBoard(ItemStack board) {
        // Stores a copy, so later edits to the caller's stack do not reach the held board.
        this.circuitBoard = board.copy();
        changed();
    }

    @Override
    public int getWarmupProgress() {
        return warmupProgress;
    }

    @Override
    public void setWarmupProgress(int warmupProgress) {
        this.warmupProgress = warmupProgress;
        changed();
    }

    @Override
    public double getGeneratorFuelRemainder() {
        return generatorFuelRemainder;
    }

    @Override
    public void setGeneratorFuelRemainder(double fuelRemainder) {
        this.generatorFuelRemainder = fuelRemainder;
        changed();
    }

    private void changed() {
        if (blockEntity != null) {
            blockEntity.setChanged();
        }
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        // saveOptional writes an empty stack as an empty tag, which parseOptional reads back as
        // ItemStack.EMPTY.
        tag.put("Board", circuitBoard.saveOptional(provider));
        tag.putInt("Warmup", warmupProgress);
        tag.putDouble("FuelRemainder", generatorFuelRemainder);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // A tag without these keys reads as an empty compound, 0 and 0.0, which gives an empty
        // board, warmup 0 and no fuel remainder.
        circuitBoard = ItemStack.parseOptional(provider, tag.getCompound("Board"));
        warmupProgress = tag.getInt("Warmup");
        generatorFuelRemainder = tag.getDouble("FuelRemainder");
    }
}
