// Stand-in for Minecraft's BlockItem: places its block where it is used.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    public InteractionResult place(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = block.getStateForPlacement(context);
        // Only air counts as free here, where the game also accepts replaceable blocks and checks
        // collisions.
        if (state == null || !level.getBlockState(pos).isAir()) return InteractionResult.FAIL;
        ItemStack stack = context.getItemInHand();
        level.setBlock(pos, state, 3);
        block.setPlacedBy(level, pos, state, context.getPlayer(), stack);
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
