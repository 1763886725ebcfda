/*
 * Replaces the vanilla textured look of GuiButton with a flat rectangle and a centred label;
 * placement, hit testing and clicks stay with the parent class.
 */
package fr.evbetra.client.gui.widget;

import fr.evbetra.client.ui.theme.ThemeColors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/**
 * A flat button drawn like the login and register buttons: dark, turquoise while hovered, with its
 * label centred in white.
 */
public class TextButton extends GuiButton {

    public TextButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (!this.visible) {
            return;
        }
        // The click test doubles as the hover test, so a disabled button never lights up.
        boolean hover = mousePressed(mc, mouseX, mouseY);
        drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height,
                hover ? ThemeColors.ACCENT : 0xFF1A1F2E);
        // Text is 8 px high: a height of 20 puts it 6 px below the top.
        mc.fontRendererObj.drawStringWithShadow(this.displayString,
                this.xPosition + (this.width - mc.fontRendererObj.getStringWidth(this.displayString)) / 2,
                this.yPosition + (this.height - 8) / 2, 0xFFFFFFFF);
    }
}
