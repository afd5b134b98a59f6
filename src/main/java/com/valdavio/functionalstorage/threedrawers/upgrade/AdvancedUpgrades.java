/*
 * Registers two upgrade behavior codecs and two directional upgrade items under the addon's
 * namespace. Both deferred registers only queue their entries, and `register` attaches them to the
 * mod event bus. The public holders resolve once the registry events for that bus have fired. The
 * two items differ only in the boolean passed to their constructor.
 */
package com.valdavio.functionalstorage.threedrawers.upgrade;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.buuz135.functionalstorage.item.component.FunctionalUpgradeBehavior;
import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All advanced upgrade registrations - behavior codecs + their upgrade
 * items, under this addon's own namespace.
 */
public final class AdvancedUpgrades {

    /**
     * Entries are keyed into Functional Storage's upgrade-behavior registry, so the addon's
     * behavior ids sit beside the base mod's own.
     */
    private static final DeferredRegister<MapCodec<? extends FunctionalUpgradeBehavior>> BEHAVIORS =
            DeferredRegister.create(FunctionalUpgradeBehavior.REGISTRY_KEY, FunctionalStorageThreeDrawers.MOD_ID);
    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(FunctionalStorageThreeDrawers.MOD_ID);

    public static final DeferredHolder<MapCodec<? extends FunctionalUpgradeBehavior>, MapCodec<AdvancedMoveItemsBehavior>> MOVE_ITEMS =
            BEHAVIORS.register("advanced_move_items", () -> AdvancedMoveItemsBehavior.CODEC);
    public static final DeferredHolder<MapCodec<? extends FunctionalUpgradeBehavior>, MapCodec<AdvancedMoveFluidsBehavior>> MOVE_FLUIDS =
            BEHAVIORS.register("advanced_move_fluids", () -> AdvancedMoveFluidsBehavior.CODEC);

    /**
     * The constructor flag separates the two directions: false here for the puller, true below for
     * the pusher.
     */
    public static final DeferredItem<AdvancedDirectionalUpgradeItem> ADVANCED_PULLER =
            ITEMS.register("advanced_puller_upgrade", () -> new AdvancedDirectionalUpgradeItem(false));
    public static final DeferredItem<AdvancedDirectionalUpgradeItem> ADVANCED_PUSHER =
            ITEMS.register("advanced_pusher_upgrade", () -> new AdvancedDirectionalUpgradeItem(true));

    private AdvancedUpgrades() {
    }

    /**
     * Call this once with the mod event bus during mod construction; otherwise no entry is
     * registered and the holders above stay unbound.
     */
    public static void register(IEventBus modBus) {
        BEHAVIORS.register(modBus);
        ITEMS.register(modBus);
    }
}
