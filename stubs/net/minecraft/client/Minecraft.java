// Stand-in for the game client's class of this name (Minecraft 1.8.9), with only what the mod and
// the launcher use. It draws into a Java2D image: 480 x 270 GUI units at twice that size.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;

public class Minecraft {
    private static Minecraft theMinecraft;

    public EntityPlayerSP thePlayer;
    public final FontRenderer fontRendererObj = new FontRenderer();
    public GuiScreen currentScreen;
    public final File mcDataDir;
    private ServerData currentServerData;

    /** What the open screen last drew. */
    public final BufferedImage frame = new BufferedImage(960, 540, BufferedImage.TYPE_INT_RGB);
    public final Graphics2D graphics = frame.createGraphics();

    public Minecraft(File mcDataDir) {
        this.mcDataDir = mcDataDir;
        graphics.scale(2, 2);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        theMinecraft = this;
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    /**
     * A null screen stays null here; the client opens its main menu instead when no world is
     * loaded, otherwise grabs the mouse, and sizes screens by the window.
     */
    public void displayGuiScreen(GuiScreen screen) {
        if (currentScreen != null) {
            currentScreen.onGuiClosed();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.setWorldAndResolution(this, 480, 270);
        }
    }

    /** The client grabs the mouse for the game here; the stand-in has no mouse to grab. */
    public void setIngameFocus() {
    }

    public ServerData getCurrentServerData() {
        return currentServerData;
    }

    public void setServerData(ServerData serverData) {
        currentServerData = serverData;
    }
}
