// Stand-in for Minecraft's ChestBlockEntity: 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No saveAdditional or loadAdditional, so slots never reach tags, unlike Minecraft's chest, which
 * saves them.
 */
public class ChestBlockEntity extends BlockEntity implements Container {
    public static final BlockEntityType<ChestBlockEntity> TYPE = new BlockEntityType<>();
    private final NonNullList<ItemStack> items = NonNullList.create();

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
        for (int i = 0; i < 27; i++) items.add(ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }
}
