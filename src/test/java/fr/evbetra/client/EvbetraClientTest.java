/*
 * Checks the mod's entry handlers: the B and N keys open the waypoint screens, and chat prompts
 * open the login and register screens.
 */
package fr.evbetra.client;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.evbetra.client.auth.LoginScreen;
import fr.evbetra.client.auth.RegisterScreen;
import fr.evbetra.client.gui.waypoint.NewWaypointScreen;
import fr.evbetra.client.gui.waypoint.WaypointListScreen;

import net.minecraft.client.gui.GuiScreen;

import org.junit.Test;

public class EvbetraClientTest extends ClientTest {

    @Test
    public void keysInGameAndServerPromptsOpenTheScreens() throws Exception {
        run("key B");
        assertTrue(mc().currentScreen instanceof NewWaypointScreen);
        // Escape closes the first screen before N is pressed.
        run("key ESCAPE", "key N");
        assertTrue(mc().currentScreen instanceof WaypointListScreen);

        run("chat Connecte-toi avec /login <mot de passe>", "type abc");
        GuiScreen login = mc().currentScreen;
        assertTrue(login instanceof LoginScreen);
        // A second login prompt keeps the same screen, the one holding the typed abc.
        run("chat Connecte-toi avec /login <mot de passe>");
        assertSame(login, mc().currentScreen);

        // The register prompt replaces an open login screen, since only a RegisterScreen is kept.
        run("chat Inscris-toi avec /register <mot de passe> <mot de passe>");
        assertTrue(mc().currentScreen instanceof RegisterScreen);
    }
}
