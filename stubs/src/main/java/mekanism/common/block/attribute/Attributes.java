// Stand-in for Mekanism's Attributes: the traits that carry no data.
package mekanism.common.block.attribute;

public final class Attributes {
    public static final Attribute ACTIVE = new Attribute() { };
    public static final Attribute COMPARATOR = new Attribute() { };
    public static final Attribute INVENTORY = new Attribute() { };
    public static final Attribute REDSTONE = new Attribute() { };

    private Attributes() {
    }
}
