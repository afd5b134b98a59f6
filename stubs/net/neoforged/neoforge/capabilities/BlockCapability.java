// Stand-in for NeoForge's BlockCapability: providers registered per block and per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    private final Identifier name;
    final Map<Block, IBlockCapabilityProvider<T, C>> blockProviders = new HashMap<>();
    final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> blockEntityProviders = new HashMap<>();

    private BlockCapability(Identifier name) {
        this.name = name;
    }

    public static <T, C> BlockCapability<T, C> createSided(Identifier name, Class<T> type) {
        return new BlockCapability<>(name);
    }

    /**
     * Keeps one provider per key and returns a block provider's null as is, whereas NeoForge tries
     * each registered provider until one gives non-null.
     */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        IBlockCapabilityProvider<T, C> provider = blockProviders.get(state.getBlock());
        if (provider != null) return provider.getCapability(level, pos, state, blockEntity, context);
        ICapabilityProvider<BlockEntity, C, T> entityProvider = blockEntity == null ? null : blockEntityProviders.get(blockEntity.getType());
        return entityProvider == null ? null : entityProvider.getCapability(blockEntity, context);
    }
}
