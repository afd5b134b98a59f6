/*
 * Drives the client side of triple drawers without a running game: block-entity rendering, drawer
 * screens and the Jade tooltip. render() builds the renderer registered for the tile's type, runs
 * extractRenderState then submit, and returns what was handed to a collector, so tests inspect
 * kinds, poses and payloads rather than pixels. screen() initialises the tile's client state and
 * draws every screen addon's background and foreground at a GUI origin of (100, 50). The returned
 * graphics hold the drawn elements and any hover tooltip.
 */
package com.valdavio.functionalstorage.threedrawers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.tile.FluidDrawerTile;
import com.hrznstudio.titanium.api.IFactory;
import com.hrznstudio.titanium.client.screen.addon.IScreenAddon;
import com.hrznstudio.titanium.block.tile.ActiveTile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleFluidDrawerTile;
import com.valdavio.functionalstorage.threedrawers.compat.jade.TripleDrawerComponentProvider;
import com.valdavio.functionalstorage.threedrawers.host.ExampleHost;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

class ClientTest {
    private final Game game = new Game();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<SubmitNodeCollector.Submitted> render(BlockEntity tile) {
        // The renderer map is keyed by block entity type, which is why raw types and the unchecked
        // suppression are needed.
        BlockEntityRendererProvider provider = ExampleHost.get().renderers.getRenderers().get(tile.getType());
        BlockEntityRenderer renderer = provider.create(new BlockEntityRendererProvider.Context());
        BlockEntityRenderState state = (BlockEntityRenderState) renderer.createRenderState();
        // Partial tick 0 and a camera at Vec3.ZERO keep poses in the block's local coordinates.
        renderer.extractRenderState(tile, state, 0, Vec3.ZERO, null);
        PoseStack poseStack = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, poseStack, collector, new CameraRenderState());
        // Depth 0 shows that every push in submit was matched by a pop.
        assertEquals(0, poseStack.depth());
        return collector.getSubmitted();
    }

    private static GuiGraphicsExtractor screen(ActiveTile<?> tile, int mouseX, int mouseY) {
        // initClient runs before getScreenAddons so that the addons exist.
        tile.initClient();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (IFactory<? extends IScreenAddon> factory : tile.getScreenAddons()) {
            IScreenAddon addon = factory.create();
            // Both layers get the same mouse position, so a hovered addon can set the tooltip that
            // tests read back.
            addon.drawBackgroundLayer(graphics, new Screen(), null, 100, 50, mouseX, mouseY, 0);
            addon.drawForegroundLayer(graphics, new Screen(), null, 100, 50, mouseX, mouseY, 0);
        }
        return graphics;
    }

    private static List<String> strings(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void itemDrawerStacksAndUpgradesAreSubmittedOnTheFront() {
        TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 12));
        game.aimSouthFace(0.5, 0.25).use(new ItemStack(Items.ENDER_PEARL, 3));
        // The void upgrade gives the renderer an upgrade icon to draw.
        tile.getUtilityUpgrades().insertItem(0, new ItemStack(FunctionalStorage.VOID_UPGRADE.get()), false);
        List<SubmitNodeCollector.Submitted> submitted = render(tile);
        // One upgrade node comes first, then one item node per filled compartment; empty
        // compartment 1 submits nothing.
        assertEquals(List.of("upgrade", "item", "item"), submitted.stream().map(SubmitNodeCollector.Submitted::kind).toList());
        // Transforming the origin by a node's pose gives where that item is drawn on the block.
        Vector3f slot0 = submitted.get(1).pose().transformPosition(new Vector3f());
        Vector3f slot2 = submitted.get(2).pose().transformPosition(new Vector3f());
        assertEquals("12", submitted.get(1).extra());
        // z = 1 - 1/32 = 0.96875 puts the item just in front of the south face; compartment 0 sits
        // at x 0.25, y 0.77, and compartment 2 sits half a block lower at y 0.27.
        assertEquals(1 - 1 / 32.0, slot0.z, 0.001);
        assertEquals(0.25, slot0.x, 0.01);
        assertEquals(0.77, slot0.y, 0.01);
        assertEquals(0.27, slot2.y, 0.01);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void fluidDrawerTanksAreSubmittedWithTheirFillAndOtherFluidTilesAreSkipped() {
        TripleFluidDrawerTile tile = game.place(new ItemStack(Game.item("fluid_3")));
        tile.getFluidHandler().getTankList()[0].fill(new FluidStack(Fluids.WATER, 5000), FluidAction.EXECUTE);
        tile.getFluidHandler().getTankList()[1].fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE);
        tile.getFluidHandler().getTankList()[2].fill(new FluidStack(Fluids.LAVA, 1000), FluidAction.EXECUTE);
        // Locking before the drain keeps lava as tank 2's filter while its amount goes to zero.
        tile.setLocked(true);
        tile.getFluidHandler().getTankList()[2].drain(1000, FluidAction.EXECUTE);
        List<SubmitNodeCollector.Submitted> submitted = render(tile);
        // All three tanks are submitted, including tank 2, which is empty but locked.
        assertEquals(3, submitted.size());
        // Tank 0, half full at 5000 of 10000 mB, reaches local maxY 0.25.
        assertEquals(0.25, ((AABB) submitted.get(0).extra()).maxY, 1e-9);
        // Tank 2 renders its locked lava filter, with a low box reaching maxY 0.078125 even though
        // it holds nothing.
        assertEquals(Fluids.LAVA, ((FluidStack) submitted.get(2).content()).getFluid());
        assertEquals(0.078125, ((AABB) submitted.get(2).extra()).maxY, 1e-9);
        // Both x edges of each tank box, moved into block space, must stay inside the 1/16 frame
        // between 0.0625 and 0.9375, checked against 0.06 and 0.94.
        for (SubmitNodeCollector.Submitted tank : submitted) {
            AABB box = (AABB) tank.extra();
            for (double x : new double[] {box.minX, box.maxX}) {
                float worldX = tank.pose().transformPosition(new Vector3f((float) x, 0, 0)).x;
                assertTrue(worldX > 0.06 && worldX < 0.94, "tank inside the 1/16 frame: " + worldX);
            }
        }
        // A plain FluidDrawerTile of type X_4 under the same renderer submits nothing, so only
        // triple fluid tiles are drawn.
        assertTrue(render(new FluidDrawerTile(tile.getBasicTileBlock(), (BlockEntityType) tile.getType(), Game.DRAWER, tile.getBlockState(), FunctionalStorage.DrawerType.X_4)).isEmpty());
    }

    @Test
    void drawerScreensShowSlotsTanksAndHoverTooltips() {
        TripleDrawerTile items = game.place(new ItemStack(Game.item("oak_3")));
        // The hit at (0.75, 0.75) fills compartment 1.
        game.aimSouthFace(0.75, 0.75).use(new ItemStack(Items.DIAMOND, 10));
        // The mouse is 8 pixels into that compartment's slot, whose drawn position is the origin
        // plus (64 + 28, 16 + 4).
        GuiGraphicsExtractor itemScreen = screen(items, 100 + 64 + 28 + 8, 50 + 16 + 4 + 8);
        assertEquals(List.of(100 + 64 + 28, 50 + 16 + 4), itemScreen.getDrawn().stream().filter(d -> d.kind().equals("item"))
                .map(d -> List.of(d.x(), d.y())).findFirst().orElseThrow());
        // Hovering the slot yields the amount line, 10 of a 700 capacity.
        assertTrue(strings(itemScreen.getTooltip()).contains("gui.functionalstorage.amount10/700"));
        // A separate Game lets the fluid drawer take the DRAWER position.
        TripleFluidDrawerTile fluids = new Game().place(new ItemStack(Game.item("fluid_3")));
        fluids.getFluidHandler().getTankList()[0].fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE);
        fluids.getFluidHandler().getTankList()[2].fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE);
        // The mouse at offset (74, 26) from the origin hovers tank 0.
        GuiGraphicsExtractor fluidScreen = screen(fluids, 100 + 64 + 10, 50 + 16 + 10);
        assertEquals(1 + 3, fluidScreen.getDrawn().stream().filter(d -> d.kind().equals("sprite")).count());
        // The tooltip gives the fluid name, then the amount over capacity in K mB, then the slot
        // index.
        assertEquals(List.of("gui.functionalstorage.fluidblock.minecraft.water", "gui.functionalstorage.amount1K mB/10K mB", "gui.functionalstorage.slot0"),
                strings(fluidScreen.getTooltip()));
    }

    @Test
    void theJadeTooltipListsFilledAndLockedCompartments() {
        TripleDrawerTile tile = game.place(new ItemStack(Game.item("oak_3")));
        game.aimSouthFace(0.25, 0.75).use(new ItemStack(Items.DIAMOND, 5));
        game.aimSouthFace(0.5, 0.25).use(new ItemStack(Items.ENDER_PEARL, 1));
        // The lock is set before the tooltip is built.
        tile.setLocked(true);
        game.attack();
        ITooltip tooltip = new ITooltip.Lines();
        TripleDrawerComponentProvider.INSTANCE.appendTooltip(tooltip, new BlockAccessor(game.level, Game.DRAWER), IPluginConfig.DEFAULT);
        // One heading line is followed by a single multi-line entry with one line per filled
        // compartment, giving count and item id and ending in a figure over that compartment's
        // limit (700 and 175 here); empty compartment 1 is omitted.
        assertEquals(List.of("drawer.block.contents", "5 minecraft:diamond x 5 / 700\n1 minecraft:ender_pearl x 0 / 175"),
                tooltip.lines().stream().map(line -> line.get(0)).map(IElement::getMessage).toList());
    }
}
