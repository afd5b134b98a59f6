// Stand-in for Functional Storage's ItemControllableDrawerTile: right-click puts the held stack in
// a slot, left-click takes a stack (one item when sneaking) out.
package com.buuz135.functionalstorage.block.tile;

import com.hrznstudio.titanium.block.BasicTileBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public abstract class ItemControllableDrawerTile<T extends ItemControllableDrawerTile<T>> extends ControllableDrawerTile<T> {
    protected ItemControllableDrawerTile(BasicTileBlock<T> base, BlockEntityType<?> type, BlockPos pos, BlockState state, DrawerProperties properties) {
        super(base, type, pos, state, properties);
    }

    public abstract ResourceHandler<ItemResource> getStorage();

    @Override
    public InteractionResult onSlotActivated(Player player, InteractionHand hand, Direction facing, double hitX, double hitY, double hitZ, int slot) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the held stack is inserted here; the real drawer also pulls matching items from the
        // whole inventory on a quick second right-click.
        if (slot == -1 || stack.isEmpty()) return InteractionResult.PASS;
        try (Transaction transaction = Transaction.open(null)) {
            int inserted = getStorage().insert(slot, ItemResource.of(stack), stack.getCount(), transaction);
            transaction.commit();
            stack.shrink(inserted);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onClicked(Player player, int slot) {
        if (slot == -1) return;
        ItemResource resource = getStorage().getResource(slot);
        if (resource.isEmpty()) return;
        int extracted;
        try (Transaction transaction = Transaction.open(null)) {
            extracted = getStorage().extract(slot, resource, player.isShiftKeyDown() ? 1 : resource.getMaxStackSize(), transaction);
            transaction.commit();
        }
        ItemStack taken = resource.toStack(extracted);
        if (!player.addItem(taken)) {
            level.addFreshEntity(new ItemEntity(level, player.position().x, player.position().y, player.position().z, taken));
        }
    }
}
