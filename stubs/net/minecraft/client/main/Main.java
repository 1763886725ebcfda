// Stand-in for the game client's main class (Minecraft 1.8.9). It starts the client with a player
// at 0 64 0 in the overworld and the working directory as the game directory, loads the mod class
// named on its command line as Forge does, then plays the client's input loop from standard
// input, one command a line (see the README). After each command it runs one tick and one frame
// of the open screen, then prints "screen: NAME" when the open screen has changed and
// "sent: TEXT" for each chat line that the player has sent.
package net.minecraft.client.main;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {
    private final Minecraft mc;
    private int mouseX;
    private int mouseY;
    private GuiScreen shownScreen;
    private int shownMessages;

    public Main(File gameDir) {
        mc = new Minecraft(gameDir);
        mc.thePlayer = new EntityPlayerSP();
        mc.thePlayer.posY = 64;
    }

    public static void main(String[] args) throws Exception {
        Main client = new Main(new File("."));
        loadMod(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                client.run(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Creates the mod and calls its init handlers, as Forge does. */
    public static void loadMod(String className) throws Exception {
        Object mod = Class.forName(className).newInstance();
        // Only handlers taking FMLInitializationEvent are called here, while Forge also calls a
        // mod's pre-init and post-init handlers, which this stub never runs.
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)
                    && method.getParameterTypes()[0] == FMLInitializationEvent.class) {
                method.invoke(mod, new FMLInitializationEvent());
            }
        }
    }

    public void run(String line) throws Exception {
        String command = line.split(" ", 2)[0];
        String text = line.substring(Math.min(line.length(), command.length() + 1));
        String[] args = text.split(" ");
        GuiScreen screen = mc.currentScreen;
        if (command.equals("pos")) {
            mc.thePlayer.posX = Double.parseDouble(args[0]);
            mc.thePlayer.posY = Double.parseDouble(args[1]);
            mc.thePlayer.posZ = Double.parseDouble(args[2]);
            if (args.length > 3) {
                mc.thePlayer.dimension = Integer.parseInt(args[3]);
            }
        } else if (command.equals("server")) {
            mc.setServerData(text.equals("-") ? null : new ServerData(text));
        } else if (command.equals("key") || command.equals("ctrl")) {
            int keyCode = Keyboard.getKeyIndex(text);
            if (screen != null) {
                screen.handKey((char) 0, keyCode, command.equals("ctrl"));
            } else {
                KeyBinding.onTick(keyCode);
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
            }
        } else if (command.equals("type")) {
            for (char c : text.toCharArray()) {
                if (mc.currentScreen != null) {
                    mc.currentScreen.handKey(c, 0, false);
                }
            }
        } else if (command.equals("clip")) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.replace("\\n", "\n")), null);
        } else if (command.equals("move") || command.equals("click")) {
            mouseX = Integer.parseInt(args[0]);
            mouseY = Integer.parseInt(args[1]);
            if (command.equals("click") && screen != null) {
                screen.handClick(mouseX, mouseY);
            }
        } else if (command.equals("wheel")) {
            // The client's native input sets the wheel value that Mouse.getEventDWheel() returns.
            Field wheel = Mouse.class.getDeclaredField("event_dwheel");
            wheel.setAccessible(true);
            wheel.setInt(null, Integer.parseInt(text));
            if (screen != null) {
                screen.handleMouseInput();
            }
        } else if (command.equals("chat")) {
            MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(new ChatComponentText(text)));
        } else if (command.equals("shot")) {
            ImageIO.write(mc.frame, "png", new File(text));
        } else {
            System.out.println("unknown command: " + line);
        }

        if (mc.currentScreen != null) {
            mc.currentScreen.updateScreen();
        }
        mc.graphics.setColor(new Color(0xFF2E4A2E));
        mc.graphics.fillRect(0, 0, 480, 270);
        if (mc.currentScreen != null) {
            mc.currentScreen.drawScreen(mouseX, mouseY, 0);
        }
        if (mc.currentScreen != shownScreen) {
            shownScreen = mc.currentScreen;
            System.out.println("screen: " + (shownScreen == null ? "none" : shownScreen.getClass().getSimpleName()));
        }
        List<String> sent = mc.thePlayer.sentMessages;
        while (shownMessages < sent.size()) {
            System.out.println("sent: " + sent.get(shownMessages++));
        }
    }
}
