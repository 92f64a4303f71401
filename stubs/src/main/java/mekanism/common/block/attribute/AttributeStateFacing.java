// Stand-in for Mekanism's AttributeStateFacing: the block faces a direction.
package mekanism.common.block.attribute;

public class AttributeStateFacing implements Attribute {
}
