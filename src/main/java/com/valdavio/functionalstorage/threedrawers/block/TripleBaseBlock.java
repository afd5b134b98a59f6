/*
 * Defines a three-slot drawer block whose orientation is held in two direction properties: the
 * front face and a second direction for its roll. Both are set together on placement, rotation and
 * mirroring. Clicks and uses are mapped to a slot index by ray-tracing the player's view against
 * per-slot hit boxes, and the tile then acts on that slot. Breaking drops one item carrying the
 * tile data, lock flag and frame style, and placing that item loads them back and unlinks any
 * controller. Redstone output follows the fill level of the slot chosen by a redstone upgrade.
 */
package com.valdavio.functionalstorage.threedrawers.block;

import com.valdavio.functionalstorage.threedrawers.block.tile.FramedTile;
import com.valdavio.functionalstorage.threedrawers.util.TripleSlotLayout;
import com.buuz135.functionalstorage.FunctionalStorage;
import com.buuz135.functionalstorage.block.Drawer;
import com.buuz135.functionalstorage.block.DrawerBlock;
import com.buuz135.functionalstorage.block.FramedDrawerBlock;
import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.buuz135.functionalstorage.block.tile.ItemControllableDrawerTile;
import com.buuz135.functionalstorage.block.tile.StorageControllerTile;
import com.buuz135.functionalstorage.item.ConfigurationToolItem;
import com.buuz135.functionalstorage.item.FSAttachments;
import com.buuz135.functionalstorage.item.LinkingToolItem;
import com.hrznstudio.titanium.block.RotatableBlock;
import com.hrznstudio.titanium.util.RayTraceUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * T is the drawer tile type, but the tile lookups below cast to the shared drawer tile types
 * rather than to T.
 */
public abstract class TripleBaseBlock<T extends ControllableDrawerTile<T>> extends RotatableBlock<T> implements Drawer {

    /**
     * Front face of the drawer. getHit only accepts hits on this face, and placement can set it to
     * UP or DOWN as well as a horizontal direction.
     */
    public static final DirectionProperty FRONT = Drawer.FACING_HORIZONTAL_CUSTOM;

    protected TripleBaseBlock(String registryName, BlockBehaviour.Properties properties, Class<T> tileClass) {
        super(registryName, properties, tileClass);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both direction properties and the lock flag must be registered here, because placement,
        // rotation and mirroring set them and setValue throws for unregistered properties.
        builder.add(FRONT, FACING_ALL, DrawerBlock.LOCKED);
    }

    @Override
    public RotationType getRotationType() {
        return RotationType.TWENTY_FOUR_WAY;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces the player: the nearest looking direction is reversed, so looking north
        // gives a front facing south.
        Direction hit = context.getNearestLookingDirection().getOpposite();
        // The second direction picks the roll, and a horizontal front always gets DOWN. Looking
        // down while facing north gives front UP and target NORTH. Looking up while facing north
        // gives front DOWN and target SOUTH.
        Direction target = hit.getAxis().isHorizontal() ? Direction.DOWN : hit == Direction.DOWN ? context.getHorizontalDirection().getOpposite() : context.getHorizontalDirection();
        return this.defaultBlockState().setValue(FRONT, hit).setValue(FACING_ALL, target);
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        // Both directions turn together so front and roll stay consistent. Rotation leaves UP and
        // DOWN unchanged, so only horizontal values move.
        return state.setValue(FRONT, rotation.rotate(state.getValue(FRONT))).setValue(FACING_ALL, rotation.rotate(state.getValue(FACING_ALL)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirrorIn) {
        // Mirroring likewise changes only horizontal values in each property.
        return state.setValue(FRONT, mirrorIn.mirror(state.getValue(FRONT))).setValue(FACING_ALL, mirrorIn.mirror(state.getValue(FACING_ALL)));
    }

    @Override
    public boolean hasCustomBoxes(BlockState state, BlockGetter world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean hasIndividualRenderVoxelShape() {
        return true;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter iBlockReader, BlockPos blockPos, CollisionContext iSelectionContext) {

        // Collision is a full cube whatever the per-slot hit boxes are; those boxes are used only
        // by getHit.
        return Shapes.block();
    }

    /**
     * Returns the slot index under the player's view, or -1 when the ray misses this block, lands
     * on another face or falls outside every hit box. The ray is cast fresh from the player, 32
     * blocks long at partial tick 0, so it can differ from the hit passed to use.
     */
    public int getHit(BlockState state, Level reader, BlockPos pos, Player player) {
        HitResult hitResult = RayTraceUtils.rayTraceSimple(reader, player, 32.0, 0.0F);
        if (!(hitResult instanceof BlockHitResult blockHitResult) || !blockHitResult.getBlockPos().equals(pos) || blockHitResult.getDirection() != state.getValue(FRONT)) {
            return -1;
        } else {
            // Converts the world hit point to block-local coordinates in 0 to 1, the space the hit
            // shapes are defined in.
            Vec3 target = blockHitResult.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ());
            List<VoxelShape> shapes = TripleDrawerShapes.hitShapes(state);
            for(int i = 0; i < shapes.size(); i++){
                // The hit point lies exactly on the front face, on a box edge, and inflating by
                // 0.001 keeps it inside. List order gives the slot number, and the first box
                // containing the point wins.
                if(shapes.get(i).bounds().inflate(0.001).contains(target)){
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public InteractionResult use(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult blockRayTraceResult) {
        BlockEntity tile = world.getBlockEntity(pos);
        // Without a drawer tile, or while the hand holds the configuration or linking tool, the
        // interaction is passed on rather than handled here.
        if (!(tile instanceof ControllableDrawerTile<?> controllableDrawerTile)) {
            return InteractionResult.PASS;
        } else if (!player.getItemInHand(hand).is(FunctionalStorage.CONFIGURATION_TOOL.get()) && !player.getItemInHand(hand).is(FunctionalStorage.LINKING_TOOL.get())) {
            // The client reports success without acting. Only the server changes contents, passing
            // the world-space hit point and the slot from getHit, which may be -1.
            if (world.isClientSide) {
                return InteractionResult.SUCCESS;
            } else {
                return controllableDrawerTile.onSlotActivated(player, hand, blockRayTraceResult.getDirection(), blockRayTraceResult.getLocation().x, blockRayTraceResult.getLocation().y, blockRayTraceResult.getLocation().z, getHit(state, world, pos, player));
            }
        } else {
            return InteractionResult.PASS;
        }
    }

    @Override
    public void attack(BlockState state, Level worldIn, BlockPos pos, Player player) {
        // Left clicks act on the server only. The slot is -1 when the face or the boxes were
        // missed, and onClicked receives it as is.
        if (!worldIn.isClientSide) {
            BlockEntity tile = worldIn.getBlockEntity(pos);
            if (tile instanceof ControllableDrawerTile<?> drawerTile) {
                drawerTile.onClicked(player, getHit(state, worldIn, pos, player));
            }
        }

    }

    /**
     * The tile and lock components written here are the ones read back when the block is placed.
     * The style component is written only when model data exists.
     */
    private ItemStack storedDrop(BlockEntity tile) {
        ItemStack stack = new ItemStack(this);
        if (tile instanceof ControllableDrawerTile) {
            // The tile's own level supplies the registry access used to serialise its data.
            stack.set(FSAttachments.TILE, ((ControllableDrawerTile)tile).saveWithoutMetadata(tile.getLevel().registryAccess()));
            stack.set(FSAttachments.LOCKED, ((ControllableDrawerTile)tile).isLocked());
        }

        if (tile instanceof FramedTile && ((FramedTile) tile).getFramedDrawerModelData() != null) {
            stack.set(FSAttachments.STYLE, ((FramedTile) tile).getFramedDrawerModelData().serializeNBT());
        }

        return stack;
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The block entity parameter is optional. When it is absent, tile is null, both instanceof
        // checks fail, and a plain item without components drops.
        BlockEntity tile = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        return List.of(this.storedDrop(tile));
    }

    /**
     * Empty, because the contents travel in the dropped item's components rather than being spilled.
     */
    @Override
    public NonNullList<ItemStack> getDynamicDrops(BlockState blockState, Level level, BlockPos blockPos, BlockState newState, boolean isMoving) {
        return NonNullList.create();
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        ItemStack stack =  new ItemStack(this);
        // Pick-block copies only the frame style, so the new stack carries no contents and no
        // lock.
        BlockEntity tile = level.getBlockEntity(pos);
        if (tile instanceof FramedTile && ((FramedTile) tile).getFramedDrawerModelData() != null) {
            stack.set(FSAttachments.STYLE, ((FramedTile) tile).getFramedDrawerModelData().serializeNBT());
        }
        return stack;
    }

    @Override
    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(worldIn, pos, state, placer, stack);
        BlockEntity tile = worldIn.getBlockEntity(pos);
        if (tile instanceof ControllableDrawerTile) {
            // Stored state is applied only when the stack has component changes; a fresh item
            // leaves the tile at its defaults.
            if (!stack.getComponentsPatch().isEmpty()) {
                if (stack.has(FSAttachments.LOCKED)) {
                    ((ControllableDrawerTile)tile).setLocked(stack.get(FSAttachments.LOCKED));
                }
                // Tile data loads after the lock flag, and the controller position is cleared
                // afterwards, so the placed drawer keeps no controller link from its saved data.
                if (stack.has(FSAttachments.TILE)) {
                    ((ControllableDrawerTile)tile).loadWithComponents(stack.get(FSAttachments.TILE), worldIn.registryAccess());
                }
                ((ControllableDrawerTile)tile).clearControllerPos();
            }
            // The frame style is applied whether or not the component check above passed, but only
            // for framed tiles.
            if (tile instanceof FramedTile && stack.has(FSAttachments.STYLE)) {
                ((FramedTile)tile).setFramedDrawerModelData(FramedDrawerBlock.getDrawerModelData(stack));
            }
            // A configuration tool in the placer's off-hand item applies one preset. LOCKING locks
            // the drawer, actions with a max of 1 are switched off, and other actions get advanced
            // value 1. Note that placer may be null.
            if (placer != null && placer.getOffhandItem().is(FunctionalStorage.CONFIGURATION_TOOL.get())) {
                ConfigurationToolItem.ConfigurationAction action = ConfigurationToolItem.getAction(placer.getOffhandItem());
                if (action == ConfigurationToolItem.ConfigurationAction.LOCKING) {
                    ((ControllableDrawerTile)tile).setLocked(true);
                } else if (action.getMax() == 1) {
                    ((ControllableDrawerTile)tile).getDrawerOptions().setActive(action, false);
                } else {
                    ((ControllableDrawerTile)tile).getDrawerOptions().setAdvancedValue(action, 1);
                }
            }

            ((ControllableDrawerTile)tile).markForUpdate();
        }
    }

    @Override
    public void onRemove(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Controller unlinking runs only when the block itself is replaced, not when only its
        // state changes, such as toggling LOCKED.
        if (!state.is(newState.getBlock())) {
            BlockEntity tile = worldIn.getBlockEntity(pos);
            // A drawer with no controller position skips the lookup, and a position that no longer
            // holds a controller is ignored.
            if (tile instanceof ControllableDrawerTile && ((ControllableDrawerTile)tile).getControllerPos() != null) {
                BlockEntity possibleController = worldIn.getBlockEntity(((ControllableDrawerTile)tile).getControllerPos());
                if (possibleController instanceof StorageControllerTile) {
                    ((StorageControllerTile)possibleController).addConnectedDrawers(LinkingToolItem.ActionMode.REMOVE, pos);
                }
            }
        }

        super.onRemove(state, worldIn, pos, newState, isMoving);
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter world, BlockPos pos, Direction side) {
        // Every side accepts a redstone connection. The strength comes from getSignal and is 0
        // unless a redstone upgrade is fitted.
        return true;
    }

    @Override
    public boolean isSignalSource(BlockState state) {
        return true;
    }

    /**
     * Only the first redstone upgrade whose slot is 0 to 2 decides the output, and a missing
     * slot reads as 0. An empty slot gives 0. Otherwise the output is 1 + stored*14/max, in the
     * range 1 to 15. For example, 32 of 64 gives 1 + 448/64 = 8.
     */
    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        BlockEntity tile = level.getBlockEntity(pos);
        if (tile instanceof ItemControllableDrawerTile) {
            for(int i = 0; i < ((ItemControllableDrawerTile)tile).getUtilityUpgrades().getSlots(); ++i) {
                ItemStack stack = ((ItemControllableDrawerTile)tile).getUtilityUpgrades().getStackInSlot(i);
                int currentSlot = stack.getOrDefault(FSAttachments.SLOT, 0);
                if (stack.is(FunctionalStorage.REDSTONE_UPGRADE.get()) && currentSlot >= 0 && currentSlot < TripleSlotLayout.SLOT_COUNT) {
                    int amount = IItemHandler.of(((ItemControllableDrawerTile)tile).getStorage()).getStackInSlot(currentSlot).getCount();
                    if (amount == 0) {
                        return 0;
                    } else {
                        int max = IItemHandler.of(((ItemControllableDrawerTile)tile).getStorage()).getSlotLimit(currentSlot);
                        // The product is taken as long so that a large count times 14 cannot
                        // overflow int before dividing. Integer division rounds down: 63 of 64
                        // gives 1 + 882/64 = 14, so only a full slot reaches 15.
                        return 1 + (int)((long)amount * 14L / max);
                    }
                }
            }
        }

        return 0;
    }
}
