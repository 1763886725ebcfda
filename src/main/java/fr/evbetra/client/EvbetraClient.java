/*
 * Hooks the mod into the client: init registers the two bindings and puts this object on Forge's
 * event bus, after which key events open the waypoint screens and chat lines open the auth
 * screens.
 */
package fr.evbetra.client;

import fr.evbetra.client.auth.LoginScreen;
import fr.evbetra.client.auth.RegisterScreen;
import fr.evbetra.client.gui.waypoint.NewWaypointScreen;
import fr.evbetra.client.gui.waypoint.WaypointListScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

/**
 * The mod's entry class: B opens the new waypoint screen, N the waypoint list, and the server's
 * prompts open the login and register screens.
 */
@Mod(modid = "evbetra")
public class EvbetraClient {

    /**
     * Default key only; the player can rebind it in the controls menu, under the Evbetra group.
     */
    private final KeyBinding newWaypointKey = new KeyBinding("Créer un waypoint", Keyboard.KEY_B, "Evbetra");
    private final KeyBinding waypointListKey = new KeyBinding("Waypoints", Keyboard.KEY_N, "Evbetra");

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ClientRegistry.registerKeyBinding(newWaypointKey);
        ClientRegistry.registerKeyBinding(waypointListKey);
        // Needed for the two handlers below to receive any events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.getMinecraft();
        // No player means no world is loaded, as on the title screen, so the keys open nothing.
        if (mc.thePlayer == null) {
            return;
        }
        // At most one screen opens per key event, and B is checked first.
        if (newWaypointKey.isPressed()) {
            mc.displayGuiScreen(new NewWaypointScreen());
        } else if (waypointListKey.isPressed()) {
            mc.displayGuiScreen(new WaypointListScreen());
        }
    }

    /** The server repeats its prompt: an already open screen stays, with what was typed in it. */
    @SubscribeEvent
    public void onChat(ClientChatReceivedEvent event) {
        Minecraft mc = Minecraft.getMinecraft();
        // Unformatted text has no colour codes, so a coloured prompt still contains the plain
        // command.
        String text = event.message.getUnformattedText();
        // Tested first, so a line naming both commands opens the register screen.
        if (text.contains("/register")) {
            if (!(mc.currentScreen instanceof RegisterScreen)) {
                mc.displayGuiScreen(new RegisterScreen(null));
            }
        } else if (text.contains("/login") && !(mc.currentScreen instanceof LoginScreen)) {
            mc.displayGuiScreen(new LoginScreen(null));
        }
    }
}
