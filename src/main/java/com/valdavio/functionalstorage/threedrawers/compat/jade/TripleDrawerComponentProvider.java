/*
 * Shows a Jade tooltip for a triple drawer block entity, listing each non-empty slot's item with
 * its stored amount and slot limit. appendTooltip first gathers (stack, limit) pairs from the
 * tile's handler, then builds one item icon plus count text per pair inside a nested box under a
 * contents heading.
 */
package com.valdavio.functionalstorage.threedrawers.compat.jade;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.inventory.TripleItemHandler;
import com.valdavio.functionalstorage.threedrawers.util.TripleSlotLayout;
import com.buuz135.functionalstorage.util.NumberUtils;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.BoxStyle;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;

public enum TripleDrawerComponentProvider implements IBlockComponentProvider {
    INSTANCE;
    /**
     * Key Jade uses to identify this provider; getUid returns it.
     */
    public static final Identifier ID = Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, "triple_drawer");

    @Override
    public void appendTooltip(ITooltip iTooltip, BlockAccessor blockAccessor, IPluginConfig iPluginConfig) {
        // Any other block entity adds nothing, so the provider is harmless if attached too
        // broadly.
        if (blockAccessor.getBlockEntity() instanceof TripleDrawerTile tile) {
            TripleItemHandler itemHandler = tile.getHandler();
            List<Pair<ItemStack, Integer>> stacks = new ArrayList<>();
            for (int index = 0; index < TripleSlotLayout.SLOT_COUNT; index++) {
                var bigStack = itemHandler.getStoredStacks().get(index);
                // Empty slots are skipped, so the list can be shorter than SLOT_COUNT or empty.
                if (!bigStack.getStack().isEmpty())
                    stacks.add(Pair.of(bigStack.getStack().copyWithCount(tile.isCreative() ? Integer.MAX_VALUE : bigStack.getAmount()), itemHandler.getSlotLimit(index)));
            }
            // With no stored items, neither the heading nor the box is added.
            if (!stacks.isEmpty()) {
                var helper = IElementHelper.get();
                var itemBox = helper.tooltip();
                iTooltip.add(helper.text(Component.translatable("drawer.block.contents")));
                for (var stack : stacks) {
                    var countWasZero = false;
                    // A stack with count 0 counts as empty and would show no icon, so it is bumped
                    // to 1 for the copy and shrunk back after, keeping the text at 0.
                    if (stack.getFirst().getCount() == 0) {
                        stack.getFirst().setCount(1);
                        countWasZero = true;
                    }
                    IElement item = helper.item(stack.getFirst().copy(), 0.86f, "");
                    item.size(new Vec2(15.4800005f, 15.4800005f)).translate(new Vec2(0, -1));
                    if (countWasZero) stack.getFirst().shrink(1);
                    itemBox.add(item);

                    // Renders, for example, a slot holding 1200 of a 4096 limit as "x " plus both
                    // numbers through NumberUtils' big-number formatting.
                    var contents = helper.text(Component.literal("x " + NumberUtils.getFormatedBigNumber(stack.getFirst().getCount()) + " / " + NumberUtils.getFormatedBigNumber(stack.getSecond())));
                    itemBox.append(contents.translate(new Vec2(4, 2.7400002f)));
                }
                iTooltip.add(helper.box(itemBox, BoxStyle.getNestedBox()));
            }
        }
    }

    @Override
    public int getDefaultPriority() {
        // Priority Jade uses when ordering this provider against others.
        return 5000;
    }

    @Override
    public Identifier getUid() {
        return ID;
    }
}
