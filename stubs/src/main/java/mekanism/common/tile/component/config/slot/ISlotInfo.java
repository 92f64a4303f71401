// Stand-in for Mekanism's ISlotInfo: what a side-config data type exposes.
package mekanism.common.tile.component.config.slot;

public interface ISlotInfo {
    boolean canInput();

    boolean canOutput();
}
