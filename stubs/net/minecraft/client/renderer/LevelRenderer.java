// Stand-in for Minecraft's LevelRenderer (light packing only).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public final class LevelRenderer {
    private LevelRenderer() {
    }

    /** Packs the level's brightness as sky light (high half) and block light (low half). */
    public static int getLightCoords(BlockAndTintGetter level, BlockPos pos) {
        int b = level.getBrightness(pos);
        return b << 20 | b << 4;
    }
}
