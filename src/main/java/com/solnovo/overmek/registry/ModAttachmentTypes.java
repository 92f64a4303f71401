/*
 * Registers the serializable circuit_board data attachment under the overmek namespace. Its
 * default value is a CircuitBoardHolder built on demand for each holder.
 */
package com.solnovo.overmek.registry;

import com.solnovo.overmek.capability.CircuitBoardHolder;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachmentTypes {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "overmek");

    /**
     * Serializable, so the holder's state is saved and loaded together with its owner.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<CircuitBoardHolder>> CIRCUIT_BOARD =
            ATTACHMENT_TYPES.register("circuit_board", () -> AttachmentType
                    .serializable(ModAttachmentTypes::createCircuitBoardHolder)
                    .build());

    private ModAttachmentTypes() {
    }

    private static CircuitBoardHolder createCircuitBoardHolder(IAttachmentHolder holder) {
        // The holder is passed through only when it is a block entity; any other attachment holder
        // gets a CircuitBoardHolder with a null block entity.
        return new CircuitBoardHolder(holder instanceof BlockEntity blockEntity ? blockEntity : null);
    }
}
