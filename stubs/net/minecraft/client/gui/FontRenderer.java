// Stand-in for the game client's class of this name (Minecraft 1.8.9): text drawn with a Java2D
// font. A '§' code and its letter are never drawn: a colour code sets the colour, others drop.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

import net.minecraft.client.Minecraft;

public class FontRenderer {
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    private static final String CODES = "0123456789abcdef";
    private static final int[] COLORS = {
        0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };

    public int drawStringWithShadow(String text, float x, float y, int color) {
        draw(text, x + 1, y + 1, color, true);
        return (int) draw(text, x, y, color, false);
    }

    public int getStringWidth(String text) {
        return (int) Math.ceil(width(text.replaceAll("§.", "")));
    }

    private float draw(String text, float x, float y, int color, boolean shadow) {
        Graphics2D g = Minecraft.getMinecraft().graphics;
        g.setFont(FONT);
        StringBuilder run = new StringBuilder();
        for (int i = 0; i <= text.length(); i++) {
            boolean code = i + 1 < text.length() && text.charAt(i) == '§';
            if (i < text.length() && !code) {
                run.append(text.charAt(i));
                continue;
            }
            // A colour with zero alpha draws nothing here; the client makes such colours opaque.
            g.setColor(new Color(shadow ? (color & 0xFCFCFC) >> 2 | color & 0xFF000000 : color, true));
            g.drawString(run.toString(), x, y + 7);
            x += width(run.toString());
            run.setLength(0);
            if (code) {
                int index = CODES.indexOf(Character.toLowerCase(text.charAt(++i)));
                if (index >= 0) {
                    // Here the shadow pass takes the code's full colour too; the client uses a
                    // darker one.
                    color = 0xFF000000 | COLORS[index];
                }
            }
        }
        return x;
    }

    private static float width(String text) {
        return (float) FONT.getStringBounds(text, CONTEXT).getWidth();
    }
}
