// Stand-in for Mekanism's GuiConfigurableTile: a machine screen that lays out elements and paints itself.
package mekanism.client.gui;

import java.util.ArrayList;
import java.util.List;

import mekanism.client.gui.element.GuiElement;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.interfaces.ISideConfiguration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class GuiConfigurableTile<TILE extends TileEntityMekanism & ISideConfiguration, CONTAINER extends MekanismTileContainer<TILE>> implements IGuiWrapper {
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY = 72;
    protected final Component title;
    protected final Font font = Minecraft.getInstance().font;
    protected final TILE tile;
    protected final CONTAINER menu;
    private final List<GuiElement> elements = new ArrayList<>();

    protected GuiConfigurableTile(CONTAINER menu, Inventory inventory, Component title) {
        this.menu = menu;
        this.tile = menu.getTileEntity();
        this.title = title;
    }

    public void init() {
        elements.clear();
        addGuiElements();
    }

    protected void addGuiElements() {
    }

    protected <T extends GuiElement> T addElement(T element) {
        elements.add(element);
        return element;
    }

    public CONTAINER getMenu() {
        return menu;
    }

    public List<GuiElement> children() {
        return elements;
    }

    public void containerTick() {
    }

    protected void drawForegroundText(GuiGraphics graphics, int mouseX, int mouseY) {
        renderTitleText(graphics);
    }

    protected void renderTitleText(GuiGraphics graphics) {
        graphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
    }

    /** Paints the background, the visible elements, then the foreground text. */
    public GuiGraphics render(int mouseX, int mouseY) {
        // A Minecraft screen paints into a GuiGraphics passed to render and returns nothing, but
        // this stub makes its own canvas of the image size and returns it.
        GuiGraphics graphics = new GuiGraphics(imageWidth, imageHeight);
        graphics.fill(0, 0, imageWidth, imageHeight, 0xFFC6C6C6);
        for (GuiElement element : elements) {
            element.render(graphics);
        }
        drawForegroundText(graphics, mouseX, mouseY);
        return graphics;
    }
}
