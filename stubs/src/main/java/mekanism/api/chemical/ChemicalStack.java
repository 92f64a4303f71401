// Stand-in for Mekanism's ChemicalStack: a chemical and an amount.
package mekanism.api.chemical;

import mekanism.api.MekanismAPI;

/**
 * Immutable here, with no setAmount, grow or shrink like Mekanism's mutable stack has.
 */
public final class ChemicalStack {
    public static final ChemicalStack EMPTY = new ChemicalStack(MekanismAPI.EMPTY_CHEMICAL, 0);

    private final Chemical chemical;
    private final long amount;

    public ChemicalStack(Chemical chemical, long amount) {
        this.chemical = chemical;
        this.amount = amount;
    }

    public Chemical getChemical() {
        return isEmpty() ? MekanismAPI.EMPTY_CHEMICAL : chemical;
    }

    public long getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public boolean isEmpty() {
        return chemical.isEmptyType() || amount <= 0;
    }

    public ChemicalStack copyWithAmount(long amount) {
        return isEmpty() ? EMPTY : new ChemicalStack(chemical, amount);
    }

    @Override
    public String toString() {
        return getAmount() + " mB " + getChemical();
    }
}
