// Stand-in for the Functional Storage mod that this add-on extends: its tab, tools, upgrades and
// storage controller, registered on its own mod bus.
package com.buuz135.functionalstorage;

import com.buuz135.functionalstorage.block.tile.StorageControllerTile;
import com.buuz135.functionalstorage.item.ConfigurationToolItem;
import com.buuz135.functionalstorage.item.LinkingToolItem;
import com.buuz135.functionalstorage.item.StorageUpgradeItem;
import com.buuz135.functionalstorage.item.UpgradeItem;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(FunctionalStorage.MOD_ID)
public class FunctionalStorage {
    public static final String MOD_ID = "functionalstorage";
    public static final CreativeModeTab TAB = new CreativeModeTab(MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MOD_ID);

    public static final DeferredItem<Item> CONFIGURATION_TOOL = ITEMS.register("configuration_tool", ConfigurationToolItem::new);
    public static final DeferredItem<Item> LINKING_TOOL = ITEMS.register("linking_tool", LinkingToolItem::new);
    public static final DeferredItem<Item> REDSTONE_UPGRADE = ITEMS.register("redstone_upgrade", () -> new UpgradeItem(new Item.Properties(), UpgradeItem.Type.UTILITY));
    public static final DeferredItem<Item> VOID_UPGRADE = ITEMS.register("void_upgrade", () -> new UpgradeItem(new Item.Properties(), UpgradeItem.Type.UTILITY));
    public static final DeferredItem<Item> CREATIVE_UPGRADE = ITEMS.register("creative_upgrade", () -> new UpgradeItem(new Item.Properties(), UpgradeItem.Type.STORAGE));
    public static final Map<StorageUpgradeItem.StorageTier, DeferredItem<Item>> STORAGE_UPGRADES = new EnumMap<>(StorageUpgradeItem.StorageTier.class);
    public static final DeferredHolder<Block, Block> STORAGE_CONTROLLER = BLOCKS.register("storage_controller", () -> new StorageControllerTile.ControllerBlock(BlockBehaviour.Properties.of()));

    static {
        for (StorageUpgradeItem.StorageTier tier : StorageUpgradeItem.StorageTier.values()) {
            STORAGE_UPGRADES.put(tier, ITEMS.register(tier.name().toLowerCase(Locale.ROOT) + "_upgrade", () -> new StorageUpgradeItem(tier)));
        }
    }

    public FunctionalStorage(IEventBus modBus) {
        ITEMS.register(modBus);
        BLOCKS.register(modBus);
    }

    public enum DrawerType {
        X_1(1), X_2(2), X_4(4);

        private final int slotAmount;

        DrawerType(int slotAmount) {
            this.slotAmount = slotAmount;
        }

        public int getSlotAmount() {
            return slotAmount;
        }
    }
}
