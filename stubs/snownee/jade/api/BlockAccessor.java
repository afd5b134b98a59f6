// Stand-in for Jade's BlockAccessor: the looked-at block, read from its level.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockAccessor {
    private final Level level;
    private final BlockPos position;
    private final BlockState blockState;
    private final BlockEntity blockEntity;

    public BlockAccessor(Level level, BlockPos position) {
        this.level = level;
        this.position = position;
        this.blockState = level.getBlockState(position);
        this.blockEntity = level.getBlockEntity(position);
    }

    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPosition() {
        return position;
    }
}
