// Stand-in for NeoForge's own capability registrations for vanilla blocks: the chest's slots and
// the cauldron, which holds one bucket of water or nothing.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public final class CapabilityHooks {
    private CapabilityHooks() {
    }

    /**
     * Registers less than NeoForge: no lava cauldron, and the chest handler wraps one chest's
     * slots, where NeoForge's joins a double chest.
     */
    public static void registerVanillaProviders(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ChestBlockEntity.TYPE, (chest, side) -> new InvWrapper((Container) chest));
        event.registerBlock(Capabilities.FluidHandler.BLOCK, (level, pos, state, entity, side) -> new Cauldron(level, pos), Blocks.CAULDRON, Blocks.WATER_CAULDRON);
    }

    private record Cauldron(Level level, BlockPos pos) implements IFluidHandler {
        /**
         * Any water cauldron counts as full whatever its level, whereas NeoForge reads the level
         * and drains only a full one.
         */
        private boolean full() {
            return level.getBlockState(pos).is(Blocks.WATER_CAULDRON);
        }

        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return full() ? new FluidStack(Fluids.WATER, 1000) : FluidStack.EMPTY;
        }

        @Override
        public int getTankCapacity(int tank) {
            return 1000;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return stack.getFluid() == Fluids.WATER;
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (full() || resource.getFluid() != Fluids.WATER || resource.getAmount() < 1000) return 0;
            if (action.execute()) level.setBlock(pos, Blocks.WATER_CAULDRON.defaultBlockState(), 3);
            return 1000;
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return resource.getFluid() == Fluids.WATER ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            if (!full() || maxDrain < 1000) return FluidStack.EMPTY;
            if (action.execute()) level.setBlock(pos, Blocks.CAULDRON.defaultBlockState(), 3);
            return new FluidStack(Fluids.WATER, 1000);
        }
    }
}
