package fr.evbetra.client.auth;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.evbetra.client.ClientTest;

import org.junit.Test;

public class LoginScreenTest extends ClientTest {

    @Test
    public void sendsTheEditedPasswordRefusesAnEmptyOneAndClosesFromItsBox() throws Exception {
        run("chat /login", "type abcd", "key LEFT", "key LEFT", "key BACK", "key DELETE", "click 200 186");
        assertEquals(asList("/login ad"), sent());
        assertNull(errorMessage());

        run("key RETURN");
        assertEquals(asList("/login ad"), sent());
        assertEquals("Renseigne ton mot de passe.", errorMessage());

        run("click 374 74");
        assertNull(mc().currentScreen);
    }
}
