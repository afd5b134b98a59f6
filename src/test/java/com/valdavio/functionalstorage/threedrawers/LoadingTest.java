/*
 * Loads the mod through ExampleHost and checks, in one test, what loading must have registered.
 * That covers a block, an item and a block entity renderer for each of the fourteen triple
 * drawers, and the two upgrade items with exactly two upgrade behaviours under the mod's
 * namespace. It also covers the framing recipe serializer, white colour handlers for the framed
 * drawers and the order of the Jade block components.
 */
package com.valdavio.functionalstorage.threedrawers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.functionalstorage.item.component.FunctionalUpgradeBehavior;
import com.valdavio.functionalstorage.threedrawers.block.FramedTripleDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.block.TripleDrawerBlock;
import com.valdavio.functionalstorage.threedrawers.host.ExampleHost;
import com.valdavio.functionalstorage.threedrawers.recipe.FramingRecipe;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersBlocksItemsTypesUpgradesRecipeRenderersColoursAndJade() {
        ExampleHost host = ExampleHost.get();
        List<String> blocks = List.of("oak_3", "spruce_3", "birch_3", "jungle_3", "acacia_3", "dark_oak_3", "mangrove_3", "cherry_3",
                "bamboo_3", "crimson_3", "warped_3", "fluid_3", "framed_3", "framed_fluid_3");
        for (String name : blocks) {
            Identifier id = Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, name);
            assertNotNull(BuiltInRegistries.BLOCK.getValue(id), name);
            assertNotNull(BuiltInRegistries.ITEM.getValue(id), name);
            // The renderer map is keyed by block entity type, which is looked up under the same id
            // as the block.
            assertTrue(host.renderers.getRenderers().containsKey(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id)), name);
        }
        assertNotNull(Game.item("advanced_puller_upgrade"));
        assertNotNull(Game.item("advanced_pusher_upgrade"));
        Registry<?> behaviours = Registry.of(FunctionalUpgradeBehavior.REGISTRY_KEY);
        // Only behaviours in the mod's namespace are counted, so Functional Storage's own
        // behaviours do not change the count of two.
        assertEquals(2, behaviours.keySet().stream().filter(id -> id.getNamespace().equals(FunctionalStorageThreeDrawers.MOD_ID)).count());
        assertEquals(FramingRecipe.SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, "framing")));
        // Tint index 0 of a framed drawer comes out white, 0xFFFFFF, both as an item and as a
        // block.
        assertEquals(0xFFFFFF, Minecraft.getInstance().getItemColors().getColor(new ItemStack(FunctionalStorageThreeDrawers.FRAMED_FLUID_DRAWER), 0));
        assertEquals(0xFFFFFF, Minecraft.getInstance().getBlockColors().getColor(FunctionalStorageThreeDrawers.FRAMED_ITEM_DRAWER.block().get().defaultBlockState(), new Game().level, Game.DRAWER, 0));
        // The check compares whole lists, so the Jade components must be registered in exactly
        // this order, with the item drawer block first.
        assertEquals(List.of(TripleDrawerBlock.class, FramedTripleDrawerBlock.class), host.jade.getBlockComponents().stream().map(e -> e.getValue()).toList());
    }
}
