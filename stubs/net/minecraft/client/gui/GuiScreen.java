// Stand-in for the game client's class of this name (Minecraft 1.8.9), with the members that the
// mod's screens use, and handKey and handClick, through which the client's input loop (here the
// launcher, or a test) hands the open screen a key or a left click.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
    private static boolean ctrlKeyDown;

    public Minecraft mc;
    public int width;
    public int height;
    protected FontRenderer fontRendererObj;
    protected List<GuiButton> buttonList = new ArrayList<GuiButton>();

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRendererObj = mc.fontRendererObj;
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        initGui();
    }

    public void initGui() {
    }

    public void updateScreen() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : buttonList) {
            button.drawButton(mc, mouseX, mouseY);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) {
            for (GuiButton button : buttonList) {
                if (button.mousePressed(mc, mouseX, mouseY)) {
                    actionPerformed(button);
                }
            }
        }
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            mc.displayGuiScreen(null);
            mc.setIngameFocus();
        }
    }

    protected void actionPerformed(GuiButton button) throws IOException {
    }

    /** The client reads its mouse events here; clicks come through handClick instead. */
    public void handleMouseInput() throws IOException {
    }

    public boolean doesGuiPauseGame() {
        return true;
    }

    public void onGuiClosed() {
    }

    /**
     * Here true only during a handKey call made with ctrl; the client reads the Control keys, or
     * Command on a Mac.
     */
    public static boolean isCtrlKeyDown() {
        return ctrlKeyDown;
    }

    public void handKey(char typedChar, int keyCode, boolean ctrl) throws IOException {
        ctrlKeyDown = ctrl;
        try {
            keyTyped(typedChar, keyCode);
        } finally {
            ctrlKeyDown = false;
        }
    }

    public void handClick(int mouseX, int mouseY) throws IOException {
        mouseClicked(mouseX, mouseY, 0);
    }
}
