/*
 * Framed variant of the three-compartment fluid drawer. It adds saved frame model data on top of
 * TripleFluidDrawerTile's tanks and upgrade handling. It exposes that data through getModelData
 * and triggers a block update plus a model-data refresh when the data is replaced. The GUI uses
 * its own framed fluid texture.
 */
package com.valdavio.functionalstorage.threedrawers.block.tile;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
import com.buuz135.functionalstorage.util.CustomFramedDrawerModelData;
import com.hrznstudio.titanium.annotation.Save;
import com.hrznstudio.titanium.block.BasicTileBlock;

import java.util.HashMap;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.model.data.ModelData;

public class FramedTripleFluidDrawerTile extends TripleFluidDrawerTile implements FramedTile {

    /**
     * Saved with the tile; it is given an empty map in the constructor, so the renderer receives
     * non-null data before a frame is set.
     */
    @Save
    private CustomFramedDrawerModelData framedDrawerModelData;

    public FramedTripleFluidDrawerTile(BasicTileBlock<FluidDrawerTile> base, BlockEntityType<FluidDrawerTile> blockEntityType, BlockPos pos, BlockState state) {
        // All tank and upgrade setup happens in the TripleFluidDrawerTile constructor; only the
        // frame data is added here.
        super(base, blockEntityType, pos, state);
        this.framedDrawerModelData = new CustomFramedDrawerModelData(new HashMap<>());
    }

    @Override
    public CustomFramedDrawerModelData getFramedDrawerModelData() {
        return this.framedDrawerModelData;
    }

    public void setFramedDrawerModelData(CustomFramedDrawerModelData framedDrawerModelData) {
        this.framedDrawerModelData = framedDrawerModelData;
        // markForUpdate pushes the change as a block update; requestModelDataUpdate makes
        // getModelData be queried again so the framed model picks up the new textures.
        markForUpdate();
        requestModelDataUpdate();
    }

    @Override
    @Nonnull
    public ModelData getModelData() {
        return ModelData.of(CustomFramedDrawerModelData.MODEL_PROPERTY, framedDrawerModelData);
    }

    @Override
    protected Identifier getGuiTexture() {
        // Points at a block texture folder, unlike the item variant's gui folder.
        return Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, "textures/block/framed_fluid_front_3.png");
    }
}
