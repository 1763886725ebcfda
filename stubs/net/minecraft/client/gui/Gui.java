// Stand-in for the game client's class of this name (Minecraft 1.8.9): rectangles drawn into the
// stand-in client's image.
package net.minecraft.client.gui;

import java.awt.Color;

import net.minecraft.client.Minecraft;

public class Gui {
    /** Fills the rectangle with an ARGB colour, alpha included; the corners may come in any order. */
    public static void drawRect(int left, int top, int right, int bottom, int color) {
        Minecraft.getMinecraft().graphics.setColor(new Color(color, true));
        Minecraft.getMinecraft().graphics.fillRect(Math.min(left, right), Math.min(top, bottom),
                Math.abs(right - left), Math.abs(bottom - top));
    }
}
