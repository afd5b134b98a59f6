// Stand-in for Titanium's DeferredRegistryHelper: blocks, their items and block entity types in
// deferred registers under the mod's namespace.
package com.hrznstudio.titanium.module;

import com.hrznstudio.titanium.block.BasicTileBlock;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class DeferredRegistryHelper {
    private static ResourceKey<Item> creatingItem;
    private final String modId;
    private final DeferredRegister<Block> blocks;
    private final DeferredRegister<Item> items;
    private final DeferredRegister<BlockEntityType<?>> types;

    public DeferredRegistryHelper(String modId) {
        this.modId = modId;
        this.blocks = DeferredRegister.create(Registries.BLOCK, modId);
        this.items = DeferredRegister.create(Registries.ITEM, modId);
        this.types = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, modId);
    }

    /** Gives item properties the id of the item that is being created. */
    public static Item.Properties applyItemRegistrationId(Item.Properties properties) {
        return creatingItem == null ? properties : properties.setId(creatingItem);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockWithTile registerBlockWithTileItem(String name, Supplier<? extends BasicTileBlock<?>> blockSupplier,
            Function<DeferredHolder<Block, Block>, Supplier<? extends Item>> itemSupplier, CreativeModeTab tab) {
        DeferredHolder<Block, Block> block = blocks.register(name, blockSupplier);
        DeferredHolder<Item, Item> item = items.register(name, () -> {
            creatingItem = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modId, name));
            try {
                return itemSupplier.apply(block).get();
            } finally {
                creatingItem = null;
            }
        });
        DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> type = types.register(name, BlockEntityType::new);
        if (tab != null) tab.add(item);
        return new BlockWithTile(block, item, type);
    }

    public void register(IEventBus bus) {
        blocks.register(bus);
        items.register(bus);
        types.register(bus);
    }
}
