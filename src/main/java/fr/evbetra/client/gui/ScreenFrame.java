/*
 * Gives every panel the same close box, drawn and hit-tested from the panel's left, top and width,
 * so the drawing and the click area always agree.
 */
package fr.evbetra.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;

/**
 * The close box "x" shared by the panels, in the header's top-right corner, inside its last
 * 12 px.
 */
public final class ScreenFrame {
    private static final int SIZE = 10;

    private ScreenFrame() {}

    /** Draws the close box, highlighted while hovered. */
    public static void drawCloseButton(int left, int top, int width, int mouseX, int mouseY) {
        // Example: left 100, width 200 gives x 289: the box covers 289 to 298, 1 px short of the
        // edge at 300.
        int x = left + width - SIZE - 1;
        int y = top + 9;
        boolean hover = isOverCloseButton(left, top, width, mouseX, mouseY);
        Gui.drawRect(x, y, x + SIZE, y + SIZE, hover ? 0xFFCC4444 : 0xFF1A1F2E);
        FontRenderer font = Minecraft.getMinecraft().fontRendererObj;
        // The § codes pick white or grey and override the white passed in; the x is centred across
        // the box.
        font.drawStringWithShadow(hover ? "§fx" : "§7x", x + (SIZE - font.getStringWidth("x")) / 2, y, 0xFFFFFFFF);
    }

    public static boolean isOverCloseButton(int left, int top, int width, int mouseX, int mouseY) {
        int x = left + width - SIZE - 1;
        int y = top + 9;
        // Right and bottom edges are excluded, matching the rectangle that drawRect fills.
        return mouseX >= x && mouseX < x + SIZE && mouseY >= y && mouseY < y + SIZE;
    }

    /**
     * True for a click on the close box or outside the panel. Every panel is centred, so its bottom
     * is the open screen's height less its top.
     */
    public static boolean isOutsideClick(int left, int top, int width, int mouseX, int mouseY) {
        // Needs an open screen; example: height 270, top 60 gives bottom 210.
        int bottom = Minecraft.getMinecraft().currentScreen.height - top;
        return isOverCloseButton(left, top, width, mouseX, mouseY)
                || mouseX < left || mouseX >= left + width || mouseY < top || mouseY >= bottom;
    }
}
