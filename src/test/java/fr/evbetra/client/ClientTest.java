/*
 * Subclasses drive the client with launcher command lines and check the open screen, the player's
 * sent chat and the saved waypoints through the helpers below.
 */
package fr.evbetra.client;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the mod in the launcher of stubs/, loaded once as the game loads it, with a new client on
 * an empty game directory for each test.
 */
public abstract class ClientTest {
    static {
        try {
            Main.loadMod(EvbetraClient.class.getName());
        } catch (Exception e) {
            // A failed load fails every test class that extends this one.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();
    private Main client;

    @Before
    public void startClient() {
        client = new Main(gameDir.getRoot());
    }

    /** Starts the client again on the same game directory. */
    protected void restartClient() {
        // The old client's game directory is reused, so the waypoint file it saved is read again.
        startClient();
    }

    /** Each line a launcher command, as typed on its standard input. */
    protected void run(String... commands) throws Exception {
        for (String command : commands) {
            client.run(command);
        }
    }

    protected static Minecraft mc() {
        return Minecraft.getMinecraft();
    }

    protected static List<String> sent() {
        return mc().thePlayer.sentMessages;
    }

    protected static Object errorMessage() throws Exception {
        // getDeclaredField looks only at the screen's own class, so a screen without its own
        // errorMessage field throws, and so does a call with no screen open.
        Field field = mc().currentScreen.getClass().getDeclaredField("errorMessage");
        field.setAccessible(true);
        return field.get(mc().currentScreen);
    }
}
