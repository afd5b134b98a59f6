/*
 * Tests framed triple drawers. A recipe with sticks around a drawer turns it into its framed form,
 * and a decoration recipe records side, front and divider items as the design, which drives model
 * data and tint colours. craft() lays items into a square crafting grid row by row and returns the
 * assembled result, or EMPTY when no recipe matches. Tests then place, pick, save/load and break
 * the framed drawer to check that its design and contents follow it.
 */
package com.valdavio.functionalstorage.threedrawers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.functionalstorage.block.FramedDrawerBlock;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.util.CustomFramedDrawerModelData;
import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FramedDrawerTest {
    /**
     * The tint expected from a grass-block side, compared as an int against what the colour
     * handlers return.
     */
    private static final int GRASS = 0x91BD59;
    private final Game game = new Game();

    private ItemStack craft(int size, ItemStack... items) {
        TransientCraftingContainer grid = new TransientCraftingContainer(size, size);
        // Items fill the grid row by row; slots beyond the given items stay empty.
        for (int i = 0; i < items.length; i++) grid.setItem(i, items[i]);
        return game.level.getRecipeManager().getRecipeFor(grid, game.level).map(recipe -> recipe.assemble(grid, game.level.registryAccess())).orElse(ItemStack.EMPTY);
    }

    private ItemStack frame(ItemStack drawer) {
        ItemStack stick = new ItemStack(Items.STICK);
        // Sticks at indices 1, 3, 5 and 7 surround the drawer at the centre, index 4, while the
        // corners stay empty.
        return craft(3, ItemStack.EMPTY, stick, ItemStack.EMPTY, stick, drawer, stick, ItemStack.EMPTY, stick);
    }

    private static ItemStack of(String name) {
        return new ItemStack(Game.item(name));
    }

    @Test
    void aDrawerIsFramedDecoratedPlacedAndBrokenWithItsDesignAndColour() {
        TripleDrawerTile tile = game.place(of("oak_3"));
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 9));
        // The drop of a drawer holding 9 diamonds is framed, and its contents travel through the
        // recipe.
        ItemStack framed = frame(game.breakDrawer().get(0));
        assertEquals(Game.item("framed_3"), framed.getItem());
        // Grid index 0 becomes the side, index 1 the front, and index 2 holds the framed drawer.
        ItemStack decorated = craft(3, new ItemStack(Items.GRASS_BLOCK), new ItemStack(Items.OAK_PLANKS), framed);
        assertEquals(Map.of("side", Items.GRASS_BLOCK, "front", Items.OAK_PLANKS), FramedDrawerBlock.getDrawerModelData(decorated).getDesign());
        // Tint index 0 of the item takes the grass colour of the side.
        assertEquals(GRASS, Minecraft.getInstance().getItemColors().getColor(decorated, 0));
        // A copy is placed so the decorated stack stays available for later comparisons.
        FramedTripleDrawerTile placed = game.place(decorated.copy());
        assertEquals(9, placed.getHandler().getStoredStacks().get(0).getAmount());
        assertEquals(Items.OAK_PLANKS, placed.getModelData().get(CustomFramedDrawerModelData.MODEL_PROPERTY).getDesign().get("front"));
        assertEquals(GRASS, Minecraft.getInstance().getBlockColors().getColor(placed.getBlockState(), game.level, Game.DRAWER, 0));
        // Pick-block keeps the style component but leaves out the tile data.
        ItemStack picked = placed.getBlockState().getBlock().getCloneItemStack(placed.getBlockState(), game.hit(), game.level, Game.DRAWER, game.player);
        assertEquals(decorated.get(FSAttachments.STYLE), picked.get(FSAttachments.STYLE));
        assertTrue(!picked.has(FSAttachments.TILE));
        FramedTripleDrawerTile loaded = new Game().place(of("framed_3"));
        // Loading the saved tag into a fresh framed drawer in another level restores the side
        // design.
        loaded.loadWithComponents(placed.saveWithoutMetadata(game.level.registryAccess()), game.level.registryAccess());
        assertEquals(Items.GRASS_BLOCK, loaded.getFramedDrawerModelData().getDesign().get("side"));
        assertEquals(decorated.get(FSAttachments.STYLE), game.breakDrawer().stream().filter(drop -> drop.is(Game.item("framed_3"))).findFirst().orElseThrow().get(FSAttachments.STYLE));
    }

    @Test
    void theRecipeMatchesOnlyItsTwoLayouts() {
        // The same frame turns fluid_3 into framed_fluid_3, while an already framed drawer gives
        // no result.
        assertEquals(Game.item("framed_fluid_3"), frame(of("fluid_3")).getItem());
        assertTrue(frame(of("framed_3")).isEmpty());
        ItemStack stick = new ItemStack(Items.STICK);
        // A stick in corner 0 breaks the frame layout.
        assertTrue(craft(3, stick, stick, ItemStack.EMPTY, stick, of("oak_3"), stick, ItemStack.EMPTY, stick).isEmpty());
        ItemStack plank = new ItemStack(Items.OAK_PLANKS);
        // In a 2x2 grid, the fourth item becomes the front divider.
        ItemStack withDivider = craft(2, plank, plank, of("framed_fluid_3"), new ItemStack(Items.STONE_BRICKS));
        assertEquals(Items.STONE_BRICKS, FramedDrawerBlock.getDrawerModelData(withDivider).getDesign().get("front_divider"));
        // A wrong fourth item, only three items, or a 3x3 grid with a stick at index 4 all yield
        // nothing.
        assertTrue(craft(2, plank, plank, of("framed_3"), stick).isEmpty());
        assertTrue(craft(2, plank, stick, of("framed_3")).isEmpty());
        assertTrue(craft(3, plank, plank, of("framed_3"), ItemStack.EMPTY, stick).isEmpty());
    }

    @Test
    void coloursSkipTripleDrawersInTheDesignAndFallBackToWhite() {
        ItemStack plank = new ItemStack(Items.OAK_PLANKS);
        // A framed triple drawer in the design is passed over for colour, so the grass block gives
        // the tint.
        assertEquals(GRASS, Minecraft.getInstance().getItemColors().getColor(FramedDrawerBlock.fill(of("framed_3"), new ItemStack(Items.GRASS_BLOCK), of("framed_3"), ItemStack.EMPTY), 0));
        // Without a tinted block, the colour falls back to white, 0xFFFFFF, as it does for an
        // undecorated framed drawer.
        assertEquals(0xFFFFFF, Minecraft.getInstance().getItemColors().getColor(FramedDrawerBlock.fill(plank, plank, of("framed_3"), ItemStack.EMPTY), 0));
        assertEquals(0xFFFFFF, Minecraft.getInstance().getItemColors().getColor(of("framed_3"), 0));
        // The placed block follows the same rule.
        FramedTripleDrawerTile placed = game.place(FramedDrawerBlock.fill(of("framed_3"), plank, of("framed_3"), ItemStack.EMPTY));
        assertEquals(0xFFFFFF, Minecraft.getInstance().getBlockColors().getColor(placed.getBlockState(), game.level, Game.DRAWER, 0));
    }
}
