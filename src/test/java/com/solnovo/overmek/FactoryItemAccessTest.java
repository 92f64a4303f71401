/*
 * Tests FactoryItemAccess, which joins an input handler and an output handler into one item
 * handler. Enabled input slots come first, then the output slots. Insertion goes only into inputs
 * and extraction comes only from outputs, and each can be shut off by a switch.
 */
package com.solnovo.overmek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solnovo.overmek.block.FactoryItemAccess;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

class FactoryItemAccessTest {

    private final ItemStackHandler input = new ItemStackHandler(3);
    private final ItemStackHandler output = new ItemStackHandler(1);

    @Test
    void enabledInputsComeFirstThenOutputs() {
        input.setStackInSlot(2, new ItemStack(Items.COAL, 4));
        output.setStackInSlot(0, new ItemStack(Items.REDSTONE, 5));
        // The filter disables input slot 1, so the view is input 0, input 2, output 0: three
        // slots, with view slot 1 mapped to input 2.
        FactoryItemAccess access = new FactoryItemAccess(input, output, () -> true, () -> true, slot -> slot != 1);
        assertEquals(3, access.getSlots());
        assertEquals(Items.COAL, access.getStackInSlot(1).getItem());
        assertEquals(Items.REDSTONE, access.getStackInSlot(2).getItem());
        // Two coal inserted at view slot 1 land in input 2: 4 + 2 = 6.
        assertTrue(access.insertItem(1, new ItemStack(Items.COAL, 2), false).isEmpty());
        assertEquals(6, input.getStackInSlot(2).getCount());
        // Taking 2 from view slot 2 draws on the output: 5 − 2 = 3.
        assertEquals(2, access.extractItem(2, 2, false).getCount());
        assertEquals(3, output.getStackInSlot(0).getCount());
    }

    @Test
    void outputsTakeNoInsertionAndInputsGiveNoExtraction() {
        input.setStackInSlot(0, new ItemStack(Items.COAL, 4));
        // Without a filter all three inputs show, so view slot 3 is the output.
        FactoryItemAccess access = new FactoryItemAccess(input, output);
        ItemStack coal = new ItemStack(Items.COAL);
        // A refused insert hands back the very same stack instance.
        assertSame(coal, access.insertItem(3, coal, false));
        assertFalse(access.isItemValid(3, coal));
        // Extraction from an input gives nothing and leaves its 4 coal in place.
        assertTrue(access.extractItem(0, 1, false).isEmpty());
        assertEquals(4, input.getStackInSlot(0).getCount());
    }

    @Test
    void theSwitchesBlockInsertionAndExtraction() {
        output.setStackInSlot(0, new ItemStack(Items.REDSTONE, 5));
        AtomicBoolean open = new AtomicBoolean(false);
        // Both switches read the same flag, so insertion and extraction open and close together.
        FactoryItemAccess access = new FactoryItemAccess(input, output, open::get, open::get);
        ItemStack coal = new ItemStack(Items.COAL);
        // While the flag is false, insertion is refused, the item reads as invalid, and the output
        // gives nothing.
        assertSame(coal, access.insertItem(0, coal, false));
        assertFalse(access.isItemValid(0, coal));
        assertTrue(access.extractItem(3, 1, false).isEmpty());
        open.set(true);
        // With the flag set, the same calls succeed.
        assertTrue(access.insertItem(0, coal, false).isEmpty());
        assertEquals(1, access.extractItem(3, 1, false).getCount());
    }
}
