// Stand-in for Mekanism's ITileComponent: a part added to a Mekanism tile.
package mekanism.common.tile.component;

public interface ITileComponent {
}
