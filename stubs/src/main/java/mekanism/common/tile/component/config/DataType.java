// Stand-in for Mekanism's side-config DataType.
package mekanism.common.tile.component.config;

public enum DataType {
    NONE,
    INPUT,
    INPUT_1,
    INPUT_2,
    OUTPUT,
    INPUT_OUTPUT,
    ENERGY
}
