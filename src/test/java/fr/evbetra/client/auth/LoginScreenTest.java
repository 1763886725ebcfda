/*
 * Drives the login screen: sending an edited password, refusing an empty one, closing, and
 * pasting.
 */
package fr.evbetra.client.auth;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.evbetra.client.ClientTest;

import org.junit.Test;

public class LoginScreenTest extends ClientTest {

    @Test
    public void sendsTheEditedPasswordRefusesAnEmptyOneAndClosesFromItsBox() throws Exception {
        // Trace: abcd with the cursor at 4; two Lefts put it at 2, Backspace leaves acd at 1,
        // Delete leaves ad.
        run("chat /login", "type abcd", "key LEFT", "key LEFT", "key BACK", "key DELETE", "click 200 186");
        assertEquals(asList("/login ad"), sent());
        assertNull(errorMessage());

        run("key RETURN");
        assertEquals(asList("/login ad"), sent());
        assertEquals("Renseigne ton mot de passe.", errorMessage());

        run("click 374 74");
        assertNull(mc().currentScreen);
    }

    @Test
    public void pasteDropsControlCharactersAndStopsAtTheFieldLength() throws Exception {
        String x70 = new String(new char[70]).replace('\0', 'x');
        // The newline is dropped and the field fills to 64 characters, ab and 62 x; Backspace
        // leaves 63.
        run("chat /login", "type ab", "clip \\n" + x70, "ctrl V", "key BACK", "key RETURN");
        assertEquals(asList("/login ab" + x70.substring(9)), sent());
    }
}
