// Stand-in for Minecraft's menu Slot: a position in a menu over one stack of a container.
package net.minecraft.world.inventory;

public record Slot(Object container, int index, int x, int y) {
}
