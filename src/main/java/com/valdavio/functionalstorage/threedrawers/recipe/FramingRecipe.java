/*
 * Crafting recipe with two fixed layouts for the framed triple drawers. The conversion layout
 * turns a plain triple item or fluid drawer ringed by sticks into its framed counterpart and keeps
 * the drawer's components. The decoration layout passes two blocks, a framed triple drawer and an
 * optional fourth block to FramedDrawerBlock.fill, which builds the result. matches and assemble
 * run the same checks in the same order, so the output always follows the layout that matched.
 */
package com.valdavio.functionalstorage.threedrawers.recipe;

import com.valdavio.functionalstorage.threedrawers.FunctionalStorageThreeDrawers;
import com.valdavio.functionalstorage.threedrawers.block.FramedTripleDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.FramedTripleFluidDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.TripleDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.TripleFluidDrawerBlock;
import com.buuz135.functionalstorage.block.FramedDrawerBlock;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;

public class FramingRecipe extends CustomRecipe {

    /**
     * The serializer only carries the id and category, because both layouts are written in code
     * and not read from data.
     */
    public static final RecipeSerializer<FramingRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(FramingRecipe::new);

    public FramingRecipe(Identifier res, CraftingBookCategory category) {
        super(res, category);
    }

    // 3x3 grid: drawer in the centre, sticks on the edges, empty corners
    private boolean conversion(CraftingContainer container) {
        // Slot indices are row-major, so index 4 is the centre only in a 3x3 grid, and any other
        // size fails here.
        if (container.getWidth() != 3 || container.getHeight() != 3) return false;
        if (!(container.getItem(4).getItem() instanceof BlockItem blockItem
                && (blockItem.getBlock() instanceof TripleDrawerBlock
                || blockItem.getBlock() instanceof TripleFluidDrawerBlock))) return false;

        for (int i = 0; i < 9; i++) {
            // Corners 0, 2, 6 and 8 must be empty, and edges 1, 3, 5 and 7 must each match
            // Items.STICK.
            if (i != 4 && i != 1 && i != 3 && i != 5 && i != 7) {
                if (!container.getItem(i).isEmpty()) return false;
            } else if (i != 4) {
                if (!container.getItem(i).is(Items.STICK)) return false;
            }
        }
        return true;
    }

    // Two blocks and a framed drawer in the first slots, an optional block in the fourth, rest empty
    private boolean decoration(CraftingContainer container) {
        // This layout uses raw slot indices, not grid positions: in a 3x3 grid, slots 0 to 2 are
        // the top row and slot 3 starts the middle row. A size below 4 rejects at once, before any
        // read could go past the end.
        if (container.getContainerSize() < 4
                || !(container.getItem(0).getItem() instanceof BlockItem)
                || !(container.getItem(1).getItem() instanceof BlockItem)
                || !(container.getItem(2).getItem() instanceof BlockItem blockItem)
                || !(blockItem.getBlock() instanceof FramedTripleDrawerBlock
                || blockItem.getBlock() instanceof FramedTripleFluidDrawerBlock)) return false;
        if (!container.getItem(3).isEmpty()
                && !(container.getItem(3).getItem() instanceof BlockItem)) return false;

        // Every slot from index 4 on must be empty; a 2x2 grid has none left to check.
        for (int i = 4; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) return false;
        }
        return true;
    }

    public boolean matches(CraftingContainer container, Level level) {
        // The two layouts never both match, because conversion needs slot 2 empty while decoration
        // needs a drawer there.
        return this.conversion(container) || this.decoration(container);
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        if (this.conversion(container)) {
            ItemStack stack = container.getItem(4);
            // The centre drawer's block picks a fluid or item framed result, and its components are
            // carried over.
            boolean fluid = ((BlockItem) stack.getItem()).getBlock() instanceof TripleFluidDrawerBlock;
            ItemStack drawer = new ItemStack(fluid
                    ? FunctionalStorageThreeDrawers.FRAMED_FLUID_DRAWER.asItem()
                    : FunctionalStorageThreeDrawers.FRAMED_ITEM_DRAWER.asItem());
            drawer.applyComponents(stack.getComponentsPatch());
            return drawer;
        } else if (this.decoration(container)) {
            return FramedDrawerBlock.fill(
                    container.getItem(0),
                    container.getItem(1),
                    container.getItem(2),
                    container.getItem(3));
        }
        // Reached only when neither layout fits, for example if assemble is called without a
        // successful matches first.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Examples: 2x2 gives 4 and passes, and 1x3 gives 3 and fails. This agrees with
        // decoration's minimum of four slots.
        return width * height >= 4;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return SERIALIZER;
    }

    /**
     * Precondition: the container must be a CraftingContainer, or the cast throws
     * ClassCastException; both plain-Container overloads route to the typed versions.
     */
    public ItemStack assemble(Container container, RegistryAccess registryAccess) {
        return this.assemble((CraftingContainer) container, registryAccess);
    }

    public boolean matches(Container container, Level level) {
        return this.matches((CraftingContainer) container, level);
    }
}
