// Stand-in for Mekanism's BasicChemicalTank: a chemical tank with a capacity, a validator and rules on who may insert or extract.
package mekanism.api.chemical;

import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;

public class BasicChemicalTank implements IChemicalTank {
    public static final Predicate<Chemical> alwaysTrue = chemical -> true;

    private final long capacity;
    private final Predicate<Chemical> validator;
    private final Predicate<AutomationType> canInsert;
    private final Predicate<AutomationType> canExtract;
    private final IContentsListener listener;
    private ChemicalStack stored = ChemicalStack.EMPTY;

    protected BasicChemicalTank(long capacity, Predicate<Chemical> validator, Predicate<AutomationType> canInsert, Predicate<AutomationType> canExtract,
            IContentsListener listener) {
        this.capacity = capacity;
        this.validator = validator;
        this.canInsert = canInsert;
        this.canExtract = canExtract;
        this.listener = listener;
    }

    /** Anyone may insert a valid chemical; external callers may not extract. */
    public static BasicChemicalTank input(long capacity, Predicate<Chemical> validator, IContentsListener listener) {
        return new BasicChemicalTank(capacity, validator, type -> true, type -> type != AutomationType.EXTERNAL, listener);
    }

    /** Only the machine itself may insert; anyone may extract. */
    public static BasicChemicalTank output(long capacity, IContentsListener listener) {
        return new BasicChemicalTank(capacity, alwaysTrue, type -> type == AutomationType.INTERNAL, type -> true, listener);
    }

    @Override
    public ChemicalStack getStack() {
        return stored;
    }

    @Override
    public void setStack(ChemicalStack stack) {
        // The stack is stored as given, with no validator or capacity check, whereas Mekanism's
        // tank refuses a chemical its validator rejects.
        stored = stack;
        onContentsChanged();
    }

    @Override
    public long getCapacity() {
        return capacity;
    }

    @Override
    public ChemicalStack insert(ChemicalStack stack, Action action, AutomationType automationType) {
        if (stack.isEmpty() || !canInsert.test(automationType) || !validator.test(stack.getChemical())
                || (!stored.isEmpty() && stored.getChemical() != stack.getChemical())) {
            return stack;
        }
        long toAdd = Math.min(stack.getAmount(), capacity - stored.getAmount());
        if (toAdd <= 0) {
            return stack;
        }
        if (action.execute()) {
            stored = new ChemicalStack(stack.getChemical(), stored.getAmount() + toAdd);
            onContentsChanged();
        }
        return stack.copyWithAmount(stack.getAmount() - toAdd);
    }

    @Override
    public ChemicalStack extract(long amount, Action action, AutomationType automationType) {
        if (amount <= 0 || stored.isEmpty() || !canExtract.test(automationType)) {
            return ChemicalStack.EMPTY;
        }
        long taken = Math.min(amount, stored.getAmount());
        ChemicalStack result = stored.copyWithAmount(taken);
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
