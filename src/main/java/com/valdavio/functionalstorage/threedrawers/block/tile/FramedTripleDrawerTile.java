/*
 * Framed variant of the three-compartment item drawer, whose appearance comes from stored frame
 * model data. It keeps the storage behaviour of TripleDrawerTile with oak as the wood type and
 * holds a saved CustomFramedDrawerModelData. It hands that data to the renderer through
 * getModelData and refreshes both the block and the model data whenever the data is replaced.
 */
package com.valdavio.functionalstorage.threedrawers.block.tile;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.util.AddonWoodType;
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

public class FramedTripleDrawerTile extends TripleDrawerTile implements FramedTile {

    /**
     * Saved with the tile. It starts as an empty map, so getModelData has data to return before
     * any frame is applied.
     */
    @Save
    private CustomFramedDrawerModelData framedDrawerModelData;

    public FramedTripleDrawerTile(BasicTileBlock<TripleDrawerTile> base, BlockEntityType<TripleDrawerTile> entityType, BlockPos pos, BlockState state) {
        // Oak only fills the wood-type argument; getGuiTexture is overridden below, so the wood
        // name never reaches the GUI texture path.
        super(base, entityType, pos, state, AddonWoodType.OAK);
        this.framedDrawerModelData = new CustomFramedDrawerModelData(new HashMap<>());
    }

    @Override
    public CustomFramedDrawerModelData getFramedDrawerModelData() {
        return this.framedDrawerModelData;
    }

    public void setFramedDrawerModelData(CustomFramedDrawerModelData framedDrawerModelData) {
        this.framedDrawerModelData = framedDrawerModelData;
        // Both calls are needed: markForUpdate flags the changed tile for a block update, and
        // requestModelDataUpdate makes the client re-read getModelData so the new frame is drawn.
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
        return Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, "textures/gui/framed_front_3.png");
    }
}
