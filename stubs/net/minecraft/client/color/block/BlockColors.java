// Stand-in for Minecraft's BlockColors (tint handlers per block).
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockColor> handlers = new HashMap<>();

    public BlockColors() {
        // Only grass is tinted, with a fixed colour; Minecraft's grass handler reads the biome's
        // grass colour at pos.
        register((state, level, pos, tintIndex) -> tintIndex == 0 ? 0x91BD59 : -1, Blocks.GRASS_BLOCK);
    }

    public void register(BlockColor color, Block... blocks) {
        for (Block block : blocks) handlers.put(block, color);
    }

    /** The registered handler's colour, or -1 when the block has no handler. */
    public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
        BlockColor handler = handlers.get(state.getBlock());
        return handler == null ? -1 : handler.getColor(state, level, pos, tintIndex);
    }
}
