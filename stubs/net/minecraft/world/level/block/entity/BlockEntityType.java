// Stand-in for Minecraft's BlockEntityType: the registered kind of a block entity, which keys its
// capabilities and renderers. Its blocks' own factories create the block entities.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
