// Stand-in for Mekanism's Chemical.
package mekanism.api.chemical;

import mekanism.api.MekanismAPI;

/**
 * Unlike Mekanism's Chemical, carries no properties.
 */
public class Chemical {
    public ChemicalStack getStack(long amount) {
        return new ChemicalStack(this, amount);
    }

    public boolean isEmptyType() {
        return this == MekanismAPI.EMPTY_CHEMICAL;
    }

    @Override
    public String toString() {
        return String.valueOf(MekanismAPI.CHEMICAL_REGISTRY.getKey(this));
    }
}
