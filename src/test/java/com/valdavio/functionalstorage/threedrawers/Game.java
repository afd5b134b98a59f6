package com.valdavio.functionalstorage.threedrawers;

import com.hrznstudio.titanium.util.RayTraceUtils;
import com.valdavio.functionalstorage.threedrawers.host.ExampleHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/** A player's actions in a level of the loaded game, as the game turns clicks into calls. */
final class Game {
    static final BlockPos DRAWER = new BlockPos(0, 64, 0);
    final Level level = new Level(false);
    final Player player = new Player(level);

    Game() {
        ExampleHost.get();
        level.setBlock(DRAWER.below(), Blocks.STONE_BRICKS.defaultBlockState(), 3);
    }

    static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(FunctionalStorageThreeDrawers.MOD_ID, path));
    }

    /** Eyes at (x, y, z) looking with the given yaw and pitch. */
    Game look(double x, double y, double z, float yRot, float xRot) {
        player.setPos(x, y - player.getEyeHeight(), z);
        player.setRot(yRot, xRot);
        return this;
    }

    /** Stands south of the drawer's cell looking north at the point (x, y) of its south face. */
    Game aimSouthFace(double x, double y) {
        return look(x, DRAWER.getY() + y, 3.5, 180, 0);
    }

    BlockHitResult hit() {
        return (BlockHitResult) RayTraceUtils.rayTraceSimple(level, player, 5, 0);
    }

    /** Places the stack on the top of the block below the drawer's cell, looking north; the front faces south. */
    <T extends BlockEntity> T place(ItemStack stack) {
        return look(0.5, DRAWER.getY() + 1, 2.5, 180, 26.565F).placeHere(stack);
    }

    /** Places the stack where the player looks. */
    <T extends BlockEntity> T placeHere(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit()));
        @SuppressWarnings("unchecked")
        T tile = (T) level.getBlockEntity(DRAWER);
        return tile;
    }

    InteractionResult use(ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        BlockHitResult hit = hit();
        BlockState state = level.getBlockState(hit.getBlockPos());
        return state.getBlock().use(state, level, hit.getBlockPos(), player, InteractionHand.MAIN_HAND, hit);
    }

    /** Breaks the drawer as a player does; the items that come out. */
    List<ItemStack> breakDrawer() {
        level.destroyBlock(DRAWER, true, player);
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(DRAWER).inflate(1)).stream().map(ItemEntity::getItem).toList();
    }

    void attack() {
        BlockPos pos = hit().getBlockPos();
        level.getBlockState(pos).getBlock().attack(level.getBlockState(pos), level, pos, player);
    }
}
