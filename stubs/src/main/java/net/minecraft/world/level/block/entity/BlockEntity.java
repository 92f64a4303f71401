// Stand-in for Minecraft's BlockEntity, with NeoForge's data attachments saved beside its own data.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class BlockEntity implements IAttachmentHolder {
    private static final String ATTACHMENTS = "neoforge:attachments";

    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    private final BlockState blockState;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    /** The host keeps no chunks to mark unsaved. */
    public void setChanged() {
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> attachment) {
        return (T) attachments.computeIfAbsent(attachment, key -> key.create(this));
    }

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    }

    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        CompoundTag saved = new CompoundTag();
        attachments.forEach((attachment, value) -> {
            if (value instanceof INBTSerializable<?> serializable) {
                // Only values implementing INBTSerializable are saved here, and each must give a
                // CompoundTag; NeoForge saves any attachment type built with a serializer,
                // whatever its value type.
                saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(attachment).toString(), (CompoundTag) serializable.serializeNBT(registries));
            }
        });
        tag.put(ATTACHMENTS, saved);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
        CompoundTag saved = tag.getCompound(ATTACHMENTS);
        for (ResourceLocation id : NeoForgeRegistries.ATTACHMENT_TYPES.keySet()) {
            if (saved.contains(id.toString()) && getData(NeoForgeRegistries.ATTACHMENT_TYPES.get(id)) instanceof INBTSerializable<?> serializable) {
                ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(registries, saved.getCompound(id.toString()));
            }
        }
    }
}
