/*
 * Registers client-only rendering hooks for the triple drawers through event listeners. The item
 * drawer variants in ITEM_DRAWERS and the framed item drawer get a TripleDrawerRenderer, while the
 * fluid drawer and the framed fluid drawer get a TripleFluidDrawerRenderer. The two framed drawers
 * also get a TripleFramedColors handler in both block and item form. The listeners share no state,
 * and each runs at the registration stage that fires its event.
 */
package com.valdavio.functionalstorage.threedrawers.client;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = FunctionalStorageThreeDrawers.MOD_ID, value = Dist.CLIENT)
public final class FunctionalStorageThreeDrawersClient {

    /**
     * Only static listeners live here, so the private constructor blocks instantiation.
     */
    private FunctionalStorageThreeDrawersClient() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each variant has its own block entity type, so each needs its own registration. The
        // factory ignores the context and builds a fresh renderer for every call.
        FunctionalStorageThreeDrawers.ITEM_DRAWERS.values().forEach(block -> event.registerBlockEntityRenderer(
                (BlockEntityType) block.type().get(),
                context -> new TripleDrawerRenderer()));
        // The framed item drawer is drawn by the same item renderer as the plain variants.
        event.registerBlockEntityRenderer((BlockEntityType) FunctionalStorageThreeDrawers.FRAMED_ITEM_DRAWER.type().get(),
                context -> new TripleDrawerRenderer());
        event.registerBlockEntityRenderer((BlockEntityType) FunctionalStorageThreeDrawers.FLUID_DRAWER.type().get(),
                context -> new TripleFluidDrawerRenderer());
        event.registerBlockEntityRenderer((BlockEntityType) FunctionalStorageThreeDrawers.FRAMED_FLUID_DRAWER.type().get(),
                context -> new TripleFluidDrawerRenderer());
    }

    /**
     * The framed drawers take their tint from their frame design, as blocks and as items.
     */
    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        event.register(new TripleFramedColors(), FunctionalStorageThreeDrawers.FRAMED_ITEM_DRAWER.block().get(),
                FunctionalStorageThreeDrawers.FRAMED_FLUID_DRAWER.block().get());
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Item colors are registered through a separate event and get their own TripleFramedColors
        // instance.
        event.register(new TripleFramedColors(), FunctionalStorageThreeDrawers.FRAMED_ITEM_DRAWER.asItem(),
                FunctionalStorageThreeDrawers.FRAMED_FLUID_DRAWER.asItem());
    }
}
