// Stand-in for Mekanism's ChemicalTankHelper: collects a tile's chemical tanks in order and builds its IChemicalTankHolder.
package mekanism.common.capabilities.holder.chemical;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.chemical.IChemicalTank;
import mekanism.common.tile.interfaces.ISideConfiguration;

public final class ChemicalTankHelper {
    private final List<IChemicalTank> tanks = new ArrayList<>();

    private ChemicalTankHelper() {
    }

    /**
     * Ignores the tile, while Mekanism's holder picks which tanks each side exposes from its side
     * configuration.
     */
    public static ChemicalTankHelper forSideWithConfig(ISideConfiguration tile) {
        return new ChemicalTankHelper();
    }

    public <T extends IChemicalTank> T addTank(T tank) {
        tanks.add(tank);
        return tank;
    }

    public IChemicalTankHolder build() {
        List<IChemicalTank> built = List.copyOf(tanks);
        return () -> built;
    }
}
