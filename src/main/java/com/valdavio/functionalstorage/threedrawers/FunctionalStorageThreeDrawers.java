/*
 * Registers the addon's content with the game. The constructor attaches the upgrade register and
 * the recipe-serializer register to the mod event bus, and enrolls the four drawer tile classes
 * with Titanium's NBT manager. initModules registers one item drawer per wood type, then the
 * fluid, framed and framed fluid drawers, each with a tile and an item in the base mod's creative
 * tab. The public static holders it fills are read later by the blocks' tile factories to find
 * their tile type, so they must be set before any drawer tile is created.
 */
package com.valdavio.functionalstorage.threedrawers;

import com.valdavio.functionalstorage.threedrawers.block.FramedTripleDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.FramedTripleFluidDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.TripleDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.TripleFluidDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTripleFluidDrawerTile;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleDrawerTile;
import com.valdavio.functionalstorage.threedrawers.block.tile.TripleFluidDrawerTile;
import com.valdavio.functionalstorage.threedrawers.recipe.FramingRecipe;
import com.valdavio.functionalstorage.threedrawers.upgrade.AdvancedUpgrades;
import com.valdavio.functionalstorage.threedrawers.util.AddonWoodType;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.hrznstudio.titanium.module.BlockWithTile;
import com.hrznstudio.titanium.module.ModuleController;
import com.hrznstudio.titanium.nbthandler.NBTManager;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Main mod entry for the "Three Drawers" addon.
 *
 * <p>Registrations done here:
 * <ul>
 *   <li><b>TripleDrawerBlock</b> - one per {@link AddonWoodType}, id {@code <wood>_3}.</li>
 *   <li><b>1 x TripleFluidDrawerBlock</b> - id {@code fluid_3}.</li>
 *   <li><b>1 x FramedTripleDrawerBlock</b> - id {@code framed_3}.</li>
 *   <li><b>1 x FramedTripleFluidDrawerBlock</b> - id {@code framed_fluid_3}.</li>
 *   <li><b>The advanced puller and pusher upgrades</b> - see {@link AdvancedUpgrades}.</li>
 *   <li><b>The framing recipe serializer</b> - id {@code framing}.</li>
 * </ul>
 */
@Mod(FunctionalStorageThreeDrawers.MOD_ID)
public class FunctionalStorageThreeDrawers extends ModuleController {

    public static final String MOD_ID = "functionalstorage_three_drawers";

    /** Items per slot. */
    public static final int ITEM_SLOT_LIMIT = 700;
    public static final int ITEM_BASE_STORAGE_UNITS = 11;
    /** Fluid capacity per slot in mB. */
    public static final int FLUID_TANK_CAPACITY = 10_000;

    /**
     * Filled by the loop in initModules with one entry per wood type; EnumMap iterates in the
     * enum's declaration order. TripleDrawerBlock looks up its own entry whenever it creates a
     * tile, so a wood type without an entry here would hand that factory a null holder.
     */
    public static final Map<AddonWoodType, BlockWithTile> ITEM_DRAWERS = new EnumMap<>(AddonWoodType.class);
    /**
     * This field and the two below are assigned once in initModules and are null until then. The
     * framed blocks' tile factories read FRAMED_ITEM_DRAWER and FRAMED_FLUID_DRAWER at
     * tile-creation time, not when the block is built.
     */
    public static BlockWithTile FLUID_DRAWER;
    public static BlockWithTile FRAMED_ITEM_DRAWER;
    public static BlockWithTile FRAMED_FLUID_DRAWER;

    /**
     * The framing recipe's serializer, named "functionalstorage_three_drawers:framing" by the recipe data.
     */
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, MOD_ID);
    /**
     * Queued in RECIPE_SERIALIZERS during static initialization, which runs before the constructor
     * passes that register to the bus. The supplier hands back the shared FramingRecipe.SERIALIZER
     * instance rather than building a new one.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FramingRecipe>> FRAMING =
            RECIPE_SERIALIZERS.register("framing", () -> FramingRecipe.SERIALIZER);

    public FunctionalStorageThreeDrawers(Dist dist, IEventBus modEventBus, ModContainer modContainer) {
        super(modContainer);
        AdvancedUpgrades.register(modEventBus);
        // A DeferredRegister only registers entries queued before this call; FRAMING is already
        // queued because static fields initialize before the constructor body.
        RECIPE_SERIALIZERS.register(modEventBus);
        // Lets Titanium's NBT manager find the annotated fields of each tile class, covering both
        // the plain and the framed item and fluid tiles.
        NBTManager.getInstance().scanTileClassForAnnotations(TripleDrawerTile.class);
        NBTManager.getInstance().scanTileClassForAnnotations(TripleFluidDrawerTile.class);
        NBTManager.getInstance().scanTileClassForAnnotations(FramedTripleDrawerTile.class);
        NBTManager.getInstance().scanTileClassForAnnotations(FramedTripleFluidDrawerTile.class);
    }

    @Override
    protected void initModules() {
        for (AddonWoodType woodType : AddonWoodType.values()) {
            // A wood type whose getName() returns "x" gets the id "x_3", the same string
            // TripleDrawerBlock passes to its super constructor.
            String name = woodType.getName() + "_3";
            // The item factory receives the registered block holder and returns a supplier. The
            // cast to TripleDrawerBlock holds because the block supplier just above always builds
            // that type. Each block copies its wood type's plank properties.
            BlockWithTile blockWithTile = getRegistries().registerBlockWithTileItem(
                    name,
                    () -> new TripleDrawerBlock(
                            woodType,
                            BlockBehaviour.Properties.ofFullCopy(woodType.getPlanks())
                    ),
                    block -> () -> new TripleDrawerBlock.TripleDrawerItem(
                            (TripleDrawerBlock) block.get(),
                            new Item.Properties()
                    ),
                    FunctionalStorage.TAB
            );
            // Stored so TripleDrawerBlock's tile factory can look up the tile type for its wood
            // type.
            ITEM_DRAWERS.put(woodType, blockWithTile);
        }

        // A single fluid drawer, not one per wood type; it copies stone brick properties.
        FLUID_DRAWER = getRegistries().registerBlockWithTileItem(
                "fluid_3",
                () -> new TripleFluidDrawerBlock(
                        BlockBehaviour.Properties.ofFullCopy(net.minecraft.world.level.block.Blocks.STONE_BRICKS)
                ),
                block -> () -> new TripleFluidDrawerBlock.TripleFluidDrawerItem(
                        (TripleFluidDrawerBlock) block.get(),
                        new Item.Properties()
                ),
                FunctionalStorage.TAB
        );

        // noOcclusion stops this block from hiding the faces of neighbouring blocks, and the
        // isViewBlocking lambda returns false for every state and position.
        FRAMED_ITEM_DRAWER = getRegistries().registerBlockWithTileItem(
                "framed_3",
                () -> new FramedTripleDrawerBlock(
                        BlockBehaviour.Properties.ofFullCopy(net.minecraft.world.level.block.Blocks.OAK_PLANKS)
                                .noOcclusion()
                                .isViewBlocking((state, world, pos) -> false)
                ),
                block -> () -> new FramedTripleDrawerBlock.FramedTripleDrawerItem(
                        (FramedTripleDrawerBlock) block.get(),
                        new Item.Properties()
                ),
                FunctionalStorage.TAB
        );

        // The same see-through settings as the framed item drawer, but based on stone bricks like
        // the plain fluid drawer.
        FRAMED_FLUID_DRAWER = getRegistries().registerBlockWithTileItem(
                "framed_fluid_3",
                () -> new FramedTripleFluidDrawerBlock(
                        BlockBehaviour.Properties.ofFullCopy(net.minecraft.world.level.block.Blocks.STONE_BRICKS)
                                .noOcclusion()
                                .isViewBlocking((state, world, pos) -> false)
                ),
                block -> () -> new FramedTripleFluidDrawerBlock.FramedTripleFluidDrawerItem(
                        (FramedTripleFluidDrawerBlock) block.get(),
                        new Item.Properties()
                ),
                FunctionalStorage.TAB
        );
    }
}
