/*
 * Uses the list screen's row buttons, its create and close buttons and its scrolling, and checks
 * what reaches the saved file.
 */
package fr.evbetra.client.gui.waypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.evbetra.client.ClientTest;
import fr.evbetra.client.waypoints.Waypoint;
import fr.evbetra.client.waypoints.WaypointManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WaypointListScreenTest extends ClientTest {

    @Test
    public void hidesAndDeletesFromTheRowsSavedAndOpensTheCreateScreen() throws Exception {
        run("key B", "type a", "key RETURN", "key B", "type b", "key RETURN", "key N");
        // Hides a from the first row and deletes b from the second, as the checks after the
        // restart show.
        run("click 367 47", "click 391 69");

        restartClient();
        List<Waypoint> waypoints = WaypointManager.getWaypoints();
        assertEquals(1, waypoints.size());
        assertEquals("a", waypoints.get(0).getName());
        assertFalse(waypoints.get(0).isVisible());

        run("key N", "click 240 245");
        assertTrue(mc().currentScreen instanceof NewWaypointScreen);
        // After Escape the list is reopened and then closed from its box.
        run("key ESCAPE", "key N", "click 404 19");
        assertNull(mc().currentScreen);
    }

    @Test
    public void wheelScrollsPastEightAndADeletionKeepsTheLastPageFull() throws Exception {
        for (int i = 0; i < 10; i++) {
            WaypointManager.addWaypoint(new Waypoint("w" + i, 0, 64, 0, 0xFF1ABC9C, Waypoint.Dimension.OVERWORLD));
        }
        // Ten rows with eight shown, so the scroll stops at 2: deleting the top row removes w2,
        // then w1 as the offset drops to 1, then w0 at 0.
        run("key N", "wheel -120", "wheel -120", "wheel -120", "click 391 47", "click 391 47", "click 391 47");

        List<String> names = new ArrayList<String>();
        for (Waypoint waypoint : WaypointManager.getWaypoints()) {
            names.add(waypoint.getName());
        }
        assertEquals("[w3, w4, w5, w6, w7, w8, w9]", names.toString());
    }
}
