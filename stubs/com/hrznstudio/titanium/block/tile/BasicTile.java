// Stand-in for Titanium's BasicTile: a block entity whose @Save fields are saved by NBTManager.
package com.hrznstudio.titanium.block.tile;

import com.hrznstudio.titanium.block.BasicTileBlock;
import com.hrznstudio.titanium.nbthandler.NBTManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BasicTile<T extends BasicTile<T>> extends BlockEntity {
    private final BasicTileBlock<T> basicTileBlock;

    protected BasicTile(BasicTileBlock<T> base, BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.basicTileBlock = base;
    }

    public BasicTileBlock<T> getBasicTileBlock() {
        return basicTileBlock;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        NBTManager.getInstance().writeTileEntity(this, tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        NBTManager.getInstance().readTileEntity(this, tag, registries);
    }

    /** Marks the tile changed, to be sent to clients. */
    public void markForUpdate() {
        // Only setChanged runs in this stub; Titanium's markForUpdate also calls the level's
        // sendBlockUpdated, which is what pushes the new state to clients.
        setChanged();
    }

    public void serverTick(Level level, BlockPos pos, BlockState state, T blockEntity) {
    }

}
