// Stand-in for Mekanism's BasicFluidTank: a fluid tank with a capacity, a validator and rules on who may insert or extract.
package mekanism.common.capabilities.fluid;

import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.fluid.IExtendedFluidTank;

import net.neoforged.neoforge.fluids.FluidStack;

public class BasicFluidTank implements IExtendedFluidTank {
    private final int capacity;
    private final Predicate<FluidStack> validator;
    private final Predicate<AutomationType> canInsert;
    private final Predicate<AutomationType> canExtract;
    private final IContentsListener listener;
    private FluidStack stored = FluidStack.EMPTY;

    protected BasicFluidTank(int capacity, Predicate<FluidStack> validator, Predicate<AutomationType> canInsert, Predicate<AutomationType> canExtract,
            IContentsListener listener) {
        this.capacity = capacity;
        this.validator = validator;
        this.canInsert = canInsert;
        this.canExtract = canExtract;
        this.listener = listener;
    }

    /** Anyone may insert a valid fluid; external callers may not extract. */
    public static BasicFluidTank input(int capacity, Predicate<FluidStack> validator, IContentsListener listener) {
        return new BasicFluidTank(capacity, validator, type -> true, type -> type != AutomationType.EXTERNAL, listener);
    }

    @Override
    public FluidStack getFluid() {
        return stored;
    }

    @Override
    public void setStack(FluidStack stack) {
        stored = stack;
        onContentsChanged();
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    @Override
    public FluidStack insert(FluidStack stack, Action action, AutomationType automationType) {
        // Only the fluid is compared, not its data components, unlike Mekanism, which also
        // requires matching components.
        if (stack.isEmpty() || !canInsert.test(automationType) || !validator.test(stack)
                || (!stored.isEmpty() && stored.getFluid() != stack.getFluid())) {
            return stack;
        }
        int toAdd = Math.min(stack.getAmount(), capacity - stored.getAmount());
        if (toAdd <= 0) {
            return stack;
        }
        if (action.execute()) {
            stored = new FluidStack(stack.getFluid(), stored.getAmount() + toAdd);
            onContentsChanged();
        }
        return stack.copyWithAmount(stack.getAmount() - toAdd);
    }

    @Override
    public FluidStack extract(int amount, Action action, AutomationType automationType) {
        if (amount <= 0 || stored.isEmpty() || !canExtract.test(automationType)) {
            return FluidStack.EMPTY;
        }
        int taken = Math.min(amount, stored.getAmount());
        FluidStack result = stored.copyWithAmount(taken);
        if (action.execute()) {
            stored = stored.copyWithAmount(stored.getAmount() - taken);
            onContentsChanged();
        }
        return result;
    }

    private void onContentsChanged() {
        if (listener != null) {
            listener.onContentsChanged();
        }
    }
}
