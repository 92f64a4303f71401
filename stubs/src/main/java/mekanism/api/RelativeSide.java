// Stand-in for Mekanism's RelativeSide: the six sides of a machine relative to its front.
package mekanism.api;

public enum RelativeSide {
    FRONT,
    LEFT,
    RIGHT,
    BACK,
    TOP,
    BOTTOM
}
