// Stand-in for Functional Storage's BigFluidHandler: a row of tanks of one capacity; each tank
// remembers its last fluid as a filter, which a locked drawer keeps once the tank is empty.
package com.buuz135.functionalstorage.fluid;

import com.hrznstudio.titanium.nbthandler.INBTSerializable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public abstract class BigFluidHandler implements IFluidHandler, INBTSerializable<CompoundTag> {
    private final CustomFluidTank[] tanks;
    private final FluidStack[] filterStack;

    public BigFluidHandler(int size, int capacity) {
        this.tanks = new CustomFluidTank[size];
        this.filterStack = new FluidStack[size];
        for (int i = 0; i < size; i++) {
            tanks[i] = new CustomFluidTank(capacity, i);
            filterStack[i] = FluidStack.EMPTY;
        }
    }

    public abstract void onChange();

    public abstract boolean isDrawerLocked();

    public abstract boolean isDrawerVoid();

    public abstract boolean isDrawerCreative();

    public CustomFluidTank[] getTankList() {
        return tanks;
    }

    public FluidStack[] getFilterStack() {
        return filterStack;
    }

    public void setCapacity(int capacity) {
        for (CustomFluidTank tank : tanks) tank.setCapacity(capacity);
    }

    @Override
    public int getTanks() {
        return tanks.length;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return tanks[tank].getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return tanks[tank].getCapacity();
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return tanks[tank].isFluidValid(stack);
    }

    /** Into the first tank that takes any of it, tanks already holding the fluid first. */
    @Override
    public int fill(FluidStack resource, FluidAction action) {
        for (int pass = 0; pass < 2; pass++) {
            for (CustomFluidTank tank : tanks) {
                if ((pass == 0) == tank.getFluid().isEmpty()) continue;
                int filled = tank.fill(resource, action);
                if (filled > 0) return filled;
            }
        }
        return 0;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        for (CustomFluidTank tank : tanks) {
            FluidStack drained = tank.drain(resource, action);
            if (!drained.isEmpty()) return drained;
        }
        return FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        for (CustomFluidTank tank : tanks) {
            FluidStack drained = tank.drain(maxDrain, action);
            if (!drained.isEmpty()) return drained;
        }
        return FluidStack.EMPTY;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < tanks.length; i++) {
            CompoundTag tank = new CompoundTag();
            tank.putString("Fluid", BuiltInRegistries.FLUID.getKey(tanks[i].getFluid().getFluid()).toString());
            tank.putInt("Amount", tanks[i].getFluidAmount());
            tank.putString("Filter", BuiltInRegistries.FLUID.getKey(filterStack[i].getFluid()).toString());
            tag.put(Integer.toString(i), tank);
        }
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        for (int i = 0; i < tanks.length; i++) {
            CompoundTag tank = tag.getCompoundOrEmpty(Integer.toString(i));
            tanks[i].setFluid(new FluidStack(fluid(tank.getStringOr("Fluid", "minecraft:empty")), tank.getIntOr("Amount", 0)));
            filterStack[i] = new FluidStack(fluid(tank.getStringOr("Filter", "minecraft:empty")), 1);
        }
    }

    private static Fluid fluid(String id) {
        return BuiltInRegistries.FLUID.getValue(Identifier.parse(id));
    }

    public class CustomFluidTank extends FluidTank {
        private final int index;

        public CustomFluidTank(int capacity, int index) {
            super(capacity, stack -> true);
            this.index = index;
        }

        /** A locked tank takes only its filter fluid; any tank takes only the fluid it holds. */
        @Override
        public boolean isFluidValid(FluidStack stack) {
            if (isDrawerLocked()) return !filterStack[index].isEmpty() && FluidStack.isSameFluidSameComponents(filterStack[index], stack);
            return fluid.isEmpty() || FluidStack.isSameFluidSameComponents(fluid, stack);
        }

        /** A creative tank takes all it is offered; a void tank takes all of its own fluid. */
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (resource.isEmpty() || !isFluidValid(resource)) return 0;
            if (isDrawerCreative()) {
                if (fluid.isEmpty() && action.execute()) {
                    fluid = resource.copyWithAmount(capacity);
                    onContentsChanged();
                }
                return resource.getAmount();
            }
            int filled = super.fill(resource, action);
            return isDrawerVoid() ? resource.getAmount() : filled;
        }

        /** A creative tank gives without running out. */
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            if (isDrawerCreative()) return fluid.copyWithAmount(maxDrain);
            return super.drain(maxDrain, action);
        }

        @Override
        protected void onContentsChanged() {
            if (!fluid.isEmpty()) filterStack[index] = fluid.copyWithAmount(1);
            else if (!isDrawerLocked()) filterStack[index] = FluidStack.EMPTY;
            onChange();
        }
    }
}
