// Stand-in for Mekanism's TileComponentEjector: what a tile may push out; the host ejects nothing.
package mekanism.common.tile.component;

import java.util.List;
import java.util.function.Predicate;

import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;

public class TileComponentEjector implements ITileComponent {
    private List<TransmissionType> outputTypes = List.of();
    private Predicate<Object> canTankEject = tank -> true;

    public TileComponentEjector(TileEntityMekanism tile) {
    }

    /**
     * The config argument is ignored; only the listed types are kept.
     */
    public TileComponentEjector setOutputData(TileComponentConfig config, TransmissionType... types) {
        this.outputTypes = List.of(types);
        return this;
    }

    public TileComponentEjector setCanTankEject(Predicate<Object> canTankEject) {
        this.canTankEject = canTankEject;
        return this;
    }

    public boolean canEject(TransmissionType type, Object tank) {
        return outputTypes.contains(type) && canTankEject.test(tank);
    }
}
