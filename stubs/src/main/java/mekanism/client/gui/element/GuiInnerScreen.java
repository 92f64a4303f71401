// Stand-in for Mekanism's GuiInnerScreen: a box with lines of text inside.
package mekanism.client.gui.element;

import java.util.List;
import java.util.function.Supplier;

import mekanism.client.gui.IGuiWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class GuiInnerScreen extends GuiElement {
    private final Supplier<List<Component>> text;

    public GuiInnerScreen(IGuiWrapper gui, int x, int y, int width, int height, Supplier<List<Component>> text) {
        super(gui, x, y, width, height);
        this.text = text;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics) {
        Font font = Minecraft.getInstance().font;
        List<Component> lines = text.get();
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(font, lines.get(i), x + 4, y + 4 + i * font.lineHeight, 0x404040, false);
        }
    }
}
