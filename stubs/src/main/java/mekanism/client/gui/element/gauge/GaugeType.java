// Stand-in for Mekanism's GaugeType: a gauge's size.
package mekanism.client.gui.element.gauge;

import mekanism.common.tile.component.config.DataType;

public enum GaugeType {
    STANDARD(18, 60),
    SMALL(18, 30);

    final int width;
    final int height;

    GaugeType(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The data type only tints the gauge in the game, so the size stays. */
    public GaugeType with(DataType type) {
        return this;
    }
}
