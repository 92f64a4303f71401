/*
 * Registers CombinationFactoryScreen as the screen for the combination factory menu type, handled
 * on the mod event bus on the client only.
 */
package com.solnovo.overmek.client;

import com.solnovo.overmek.registry.ModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "overmek", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class OverMekClientEvents {
    /**
     * Holds only static event handlers, so it is never instantiated.
     */
    private OverMekClientEvents() {
    }

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenuTypes.COMBINATION_FACTORY.get(), CombinationFactoryScreen::new);
    }
}
