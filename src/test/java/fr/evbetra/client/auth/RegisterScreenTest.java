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

        run("click 200 105", "key BACK", "type d", "click 200 208");
        assertEquals(asList("/register abd abd"), sent());
    }
}
