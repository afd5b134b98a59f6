// Stand-in for Minecraft's Blocks: the vanilla blocks this build and its host use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block OAK_LOG = register("oak_log");
    public static final Block OAK_PLANKS = register("oak_planks");
    public static final Block SPRUCE_LOG = register("spruce_log");
    public static final Block SPRUCE_PLANKS = register("spruce_planks");
    public static final Block BIRCH_LOG = register("birch_log");
    public static final Block BIRCH_PLANKS = register("birch_planks");
    public static final Block JUNGLE_LOG = register("jungle_log");
    public static final Block JUNGLE_PLANKS = register("jungle_planks");
    public static final Block ACACIA_LOG = register("acacia_log");
    public static final Block ACACIA_PLANKS = register("acacia_planks");
    public static final Block DARK_OAK_LOG = register("dark_oak_log");
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks");
    public static final Block MANGROVE_LOG = register("mangrove_log");
    public static final Block MANGROVE_PLANKS = register("mangrove_planks");
    public static final Block CHERRY_LOG = register("cherry_log");
    public static final Block CHERRY_PLANKS = register("cherry_planks");
    public static final Block BAMBOO_BLOCK = register("bamboo_block");
    public static final Block BAMBOO_PLANKS = register("bamboo_planks");
    public static final Block CRIMSON_STEM = register("crimson_stem");
    public static final Block CRIMSON_PLANKS = register("crimson_planks");
    public static final Block WARPED_STEM = register("warped_stem");
    public static final Block WARPED_PLANKS = register("warped_planks");
    public static final Block STONE_BRICKS = register("stone_bricks");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of()));
    public static final Block CAULDRON = register("cauldron");
    public static final Block WATER_CAULDRON = register("water_cauldron");

    private Blocks() {
    }

    /**
     * Each block made through this overload is a plain Block with no state properties, so logs
     * here have no axis and cauldrons no water level, unlike Minecraft's own block classes.
     */
    private static Block register(String name) {
        return register(name, new Block(BlockBehaviour.Properties.of()));
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
    }
}
