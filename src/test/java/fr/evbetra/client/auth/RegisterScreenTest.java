/*
 * Drives the register screen: both passwords must be filled and equal before anything is sent, and
 * pasting fills each field up to its own length.
 */
package fr.evbetra.client.auth;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.evbetra.client.ClientTest;

import org.junit.Test;

public class RegisterScreenTest extends ClientTest {

    @Test
    public void sendsOnlyWhenBothFieldsAreFilledAndEqual() throws Exception {
        run("chat /register", "type abc", "key RETURN");
        assertEquals("Remplis les deux champs.", errorMessage());

        run("key TAB", "type abd", "key RETURN");
        assertEquals("Les mots de passe ne correspondent pas.", errorMessage());
        assertTrue(sent().isEmpty());

        // The click refocuses the first field; Backspace and d turn abc into abd, matching the
        // second field, so the send goes through.
        run("click 200 105", "key BACK", "type d", "click 200 208");
        assertEquals(asList("/register abd abd"), sent());
    }

    @Test
    public void pasteDropsControlCharactersAndStopsAtEachFieldLength() throws Exception {
        String x70 = new String(new char[70]).replace('\0', 'x');
        run("chat /register", "clip \\n" + x70, "ctrl V", "key TAB", "ctrl V", "key RETURN");
        // x70 less 6 leaves 64 x: each field stops at 64 characters, with the newline dropped.
        String x64 = x70.substring(6);
        assertEquals(asList("/register " + x64 + " " + x64), sent());
    }
}
