// Stand-in for Minecraft's BlockAndTintGetter, with the light the renderers sample.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    int getBrightness(BlockPos pos);
}
