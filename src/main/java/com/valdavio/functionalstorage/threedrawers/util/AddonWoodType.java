/*
 * Lists the vanilla wood families, pairing each with its log-like block (a stem for nether woods,
 * the bamboo block for bamboo) and its planks. The lowercase constant name serves as the IWoodType
 * name.
 */
package com.valdavio.functionalstorage.threedrawers.util;

import com.buuz135.functionalstorage.util.IWoodType;

import java.util.Locale;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum AddonWoodType implements IWoodType {
    OAK(Blocks.OAK_LOG, Blocks.OAK_PLANKS),
    SPRUCE(Blocks.SPRUCE_LOG, Blocks.SPRUCE_PLANKS),
    BIRCH(Blocks.BIRCH_LOG, Blocks.BIRCH_PLANKS),
    JUNGLE(Blocks.JUNGLE_LOG, Blocks.JUNGLE_PLANKS),
    ACACIA(Blocks.ACACIA_LOG, Blocks.ACACIA_PLANKS),
    DARK_OAK(Blocks.DARK_OAK_LOG, Blocks.DARK_OAK_PLANKS),
    MANGROVE(Blocks.MANGROVE_LOG, Blocks.MANGROVE_PLANKS),
    CHERRY(Blocks.CHERRY_LOG, Blocks.CHERRY_PLANKS),
    BAMBOO(Blocks.BAMBOO_BLOCK, Blocks.BAMBOO_PLANKS),
    CRIMSON(Blocks.CRIMSON_STEM, Blocks.CRIMSON_PLANKS),
    WARPED(Blocks.WARPED_STEM, Blocks.WARPED_PLANKS);

    private final Block wood;
    private final Block planks;

    AddonWoodType(Block wood, Block planks) {
        this.wood = wood;
        this.planks = planks;
    }

    public Block getWood() {
        return wood;
    }

    public Block getPlanks() {
        return planks;
    }

    @Override
    public String getName() {
        // Locale.ROOT keeps the lowercase form independent of the default locale, so DARK_OAK
        // always becomes "dark_oak".
        return name().toLowerCase(Locale.ROOT);
    }
}
