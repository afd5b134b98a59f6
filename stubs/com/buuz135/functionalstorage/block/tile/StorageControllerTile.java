// Stand-in for Functional Storage's StorageControllerTile: the drawers linked to a controller.
package com.buuz135.functionalstorage.block.tile;

import com.buuz135.functionalstorage.item.LinkingToolItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class StorageControllerTile extends BlockEntity {
    public static final BlockEntityType<StorageControllerTile> TYPE = new BlockEntityType<>();
    private final List<BlockPos> connectedDrawers = new ArrayList<>();

    public StorageControllerTile(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public void addConnectedDrawers(LinkingToolItem.ActionMode mode, BlockPos... positions) {
        for (BlockPos pos : positions) {
            BlockEntity tile = level.getBlockEntity(pos);
            ControllableDrawerTile<?> drawer = tile instanceof ControllableDrawerTile<?> found ? found : null;
            // This stub links any drawer tile at any distance, while the real controller only
            // links drawers inside its range.
            if (mode == LinkingToolItem.ActionMode.ADD && drawer != null && !connectedDrawers.contains(pos)) {
                connectedDrawers.add(pos);
                drawer.setControllerPos(getBlockPos());
            } else if (mode == LinkingToolItem.ActionMode.REMOVE && connectedDrawers.remove(pos) && drawer != null) {
                drawer.clearControllerPos();
            }
        }
    }

    public List<BlockPos> getConnectedDrawers() {
        return connectedDrawers;
    }

    public static class ControllerBlock extends Block implements EntityBlock {
        public ControllerBlock(Properties properties) {
            super(properties);
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new StorageControllerTile(pos, state);
        }
    }
}
