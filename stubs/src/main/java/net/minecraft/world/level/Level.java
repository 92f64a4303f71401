// Stand-in for Minecraft's Level: blocks and block entities by position, capability look-ups and ticking.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        // An unset position gives null here, unlike Minecraft, which gives an air state.
        return states.get(pos);
    }

    /** Places the block and a fresh block entity made by it, dropping the one that was there. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        states.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        // Always true here, and the block entity is always replaced, unlike Minecraft, which
        // returns false when the state did not change.
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    /** One game tick: each block entity's ticker for this side. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockEntityTicker ticker = blockEntity.getType().getTicker(clientSide);
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
            }
        }
    }
}
