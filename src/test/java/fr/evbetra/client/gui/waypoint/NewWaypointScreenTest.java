/*
 * Creates waypoints through the B screen and checks their place, name, colour and dimension after
 * a restart, the per-server lists, and three ways to leave without adding.
 */
package fr.evbetra.client.gui.waypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.evbetra.client.ClientTest;
import fr.evbetra.client.waypoints.Waypoint;
import fr.evbetra.client.waypoints.WaypointManager;

import java.util.List;

import org.junit.Test;

public class NewWaypointScreenTest extends ClientTest {

    @Test
    public void createsAtThePlayersBlockAndKeepsThemPerServerAcrossRestarts() throws Exception {
        // Position 10.7, 70.2, -5.3 in dimension -1, saved at once under the default name.
        run("server play.evbetra.fr", "pos 10.7 70.2 -5.3 -1", "key B", "key RETURN");
        run("key B", "type Base", "click 350 184", "click 200 154", "click 150 211");

        restartClient();
        // The server must be set again, since the list is chosen by the current address.
        run("server play.evbetra.fr");
        List<Waypoint> waypoints = WaypointManager.getWaypoints();
        assertEquals(2, waypoints.size());
        Waypoint first = waypoints.get(0);
        assertEquals("Waypoint 1", first.getName());
        assertEquals(10, first.getX());
        assertEquals(70, first.getY());
        // Rounded down, not toward zero: -5.3 gives -6.
        assertEquals(-6, first.getZ());
        assertEquals(Waypoint.Dimension.NETHER, first.getDimension());
        assertEquals("Base", waypoints.get(1).getName());
        assertEquals(0xFFE74C3C, waypoints.get(1).getColor());
        assertEquals(Waypoint.Dimension.END, waypoints.get(1).getDimension());

        run("server autre.evbetra.fr");
        assertTrue(WaypointManager.getWaypoints().isEmpty());
    }

    @Test
    public void cancelEscapeAndAClickOutsideAddNothing() throws Exception {
        // Closed by the cancel click, by Escape and by a click outside the panel.
        run("key B", "type a", "click 300 211", "key B", "type b", "key ESCAPE", "key B", "click 5 5");
        assertNull(mc().currentScreen);
        assertTrue(WaypointManager.getWaypoints().isEmpty());
    }
}
