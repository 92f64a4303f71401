// Stand-in for Mekanism's ProgressType: the shape of a progress bar.
package mekanism.client.gui.element.progress;

public enum ProgressType {
    BAR(32, 8);

    final int width;
    final int height;

    ProgressType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
