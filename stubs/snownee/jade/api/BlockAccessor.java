// Stand-in for Jade's BlockAccessor: the looked-at block entity, read from its level.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class BlockAccessor {
    private final BlockEntity blockEntity;

    public BlockAccessor(Level level, BlockPos position) {
        this.blockEntity = level.getBlockEntity(position);
    }

    public BlockEntity getBlockEntity() {
        return blockEntity;
    }
}
