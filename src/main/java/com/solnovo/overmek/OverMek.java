/*
 * Sets up the mod when the loader constructs it. It hooks the deferred registers for blocks, block
 * items, block entities, menus and attachment types onto the mod event bus, and adds the listener
 * that registers the circuit-board capability.
 */
package com.solnovo.overmek;

import com.solnovo.overmek.registry.ModAttachmentTypes;
import com.solnovo.overmek.registry.ModBlockEntities;
import com.solnovo.overmek.registry.ModBlocks;
import com.solnovo.overmek.registry.ModMenuTypes;
import com.solnovo.overmek.registry.NeoBoardCapabilityRegistrar;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's entry class. The @EventBusSubscriber classes are registered by the loader, not here.
 */
@Mod("overmek")
public final class OverMek {

    public OverMek(IEventBus modBus) {
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.BLOCK_ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenuTypes.MENUS.register(modBus);
        ModAttachmentTypes.ATTACHMENT_TYPES.register(modBus);
        // addListener takes the event type from the method reference's parameter, so
        // registerCapabilities runs when that event fires on the mod bus.
        modBus.addListener(NeoBoardCapabilityRegistrar::registerCapabilities);
    }
}
