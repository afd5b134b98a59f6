// Stand-in for Titanium's ActiveTile: a tile with screen addons that syncs objects to clients.
package com.hrznstudio.titanium.block.tile;

import com.hrznstudio.titanium.api.IFactory;
import com.hrznstudio.titanium.block.BasicTileBlock;
import com.hrznstudio.titanium.client.screen.addon.IScreenAddon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public abstract class ActiveTile<T extends ActiveTile<T>> extends BasicTile<T> {
    private final List<IFactory<? extends IScreenAddon>> guiAddons = new ArrayList<>();

    protected ActiveTile(BasicTileBlock<T> base, BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(base, type, pos, state);
    }

    @NotNull
    public abstract T getSelf();

    /** Sets up the client side, where the screen's addons are added. */
    public void initClient() {
    }

    public void addGuiAddonFactory(IFactory<? extends IScreenAddon> factory) {
        guiAddons.add(factory);
    }

    public List<IFactory<? extends IScreenAddon>> getScreenAddons() {
        return guiAddons;
    }

    /** Sends an object's new state to the clients that watch this tile. */
    public void syncObject(Object object) {
        markForUpdate();
    }

}
