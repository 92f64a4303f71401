// Stand-in for Mekanism's FluidInventorySlot: empties a filled bucket into a fluid tank.
package mekanism.common.inventory.slot;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.fluid.IExtendedFluidTank;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;

public class FluidInventorySlot extends BasicInventorySlot {
    private static final int BUCKET_VOLUME = 1000;

    private final IExtendedFluidTank tank;

    protected FluidInventorySlot(IExtendedFluidTank tank, IContentsListener listener, int x, int y) {
        super((stack, type) -> type != AutomationType.EXTERNAL || heldFluid(stack) == Fluids.EMPTY, (stack, type) -> true,
                stack -> heldFluid(stack) != Fluids.EMPTY, 1, listener, x, y);
        this.tank = tank;
    }

    /** Takes one filled bucket; external callers may take back only an empty bucket. */
    public static FluidInventorySlot fill(IExtendedFluidTank tank, IContentsListener listener, int x, int y) {
        return new FluidInventorySlot(tank, listener, x, y);
    }

    /** Empties a held filled bucket into the tank if all 1000 mB fit, leaving an empty bucket. */
    public void fillTank() {
        Fluid fluid = heldFluid(getStack());
        if (fluid == Fluids.EMPTY) {
            return;
        }
        FluidStack contents = new FluidStack(fluid, BUCKET_VOLUME);
        if (tank.insert(contents, Action.SIMULATE, AutomationType.INTERNAL).isEmpty()) {
            tank.insert(contents, Action.EXECUTE, AutomationType.INTERNAL);
            setStack(new ItemStack(Items.BUCKET));
        }
    }

    private static Fluid heldFluid(ItemStack stack) {
        return stack.getItem() instanceof BucketItem bucket ? bucket.content : Fluids.EMPTY;
    }
}
