// Stand-in for NeoForge's RegisterCapabilitiesEvent, posted by the host on the mod buses.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
        // Replaces an earlier provider for the block, whereas NeoForge keeps both in order.
        for (Block block : blocks) capability.blockProviders.put(block, provider);
    }

    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        capability.blockEntityProviders.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
    }
}
