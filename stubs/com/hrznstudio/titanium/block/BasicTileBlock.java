// Stand-in for Titanium's BasicTileBlock: a block whose tile comes from getTileEntityFactory and ticks.
package com.hrznstudio.titanium.block;

import com.hrznstudio.titanium.block.tile.BasicTile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BasicTileBlock<T extends BasicTile<T>> extends BasicBlock implements EntityBlock {
    protected BasicTileBlock(String name, Properties properties, Class<T> tileClass) {
        super(name, properties);
    }

    public abstract BlockEntityType.BlockEntitySupplier<T> getTileEntityFactory();

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getTileEntityFactory().create(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityTicker<E> getTicker(Level level, BlockState state, BlockEntityType<E> type) {
        return (tickLevel, pos, tickState, entity) -> {
            // Only the server tick runs in this stub; Titanium's ticker also calls the tile's
            // clientTick on the client side.
            if (!tickLevel.isClientSide()) ((T) entity).serverTick(tickLevel, pos, tickState, (T) entity);
        };
    }
}
