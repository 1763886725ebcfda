/*
 * Edits a saved waypoint through the list and checks, after a restart, which values were kept.
 */
package fr.evbetra.client.gui.waypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.evbetra.client.ClientTest;
import fr.evbetra.client.waypoints.Waypoint;
import fr.evbetra.client.waypoints.WaypointManager;

import org.junit.Test;

public class EditWaypointScreenTest extends ClientTest {

    @Test
    public void savesNewValuesAndKeepsOldOnesForABlankNameOrABadNumber() throws Exception {
        WaypointManager.addWaypoint(new Waypoint("Base", 1, 2, 3, 0xFF1ABC9C, Waypoint.Dimension.OVERWORLD));
        // The click on the first row opens its editor; four Backspaces empty the name Base.
        run("key N", "click 200 47", "key BACK", "key BACK", "key BACK", "key BACK");
        // X: 1 becomes -7; Y: 2 becomes 2a, not a number; Z: 3 becomes 30.
        run("key TAB", "key BACK", "type -7", "key TAB", "type a", "key TAB", "type 0");
        run("click 355 140", "click 200 170", "key RETURN");
        assertTrue(mc().currentScreen instanceof WaypointListScreen);

        // Escape leaves the editor without saving Basezzz.
        run("click 200 47", "type zzz", "key ESCAPE");
        assertTrue(mc().currentScreen instanceof WaypointListScreen);

        restartClient();
        Waypoint waypoint = WaypointManager.getWaypoints().get(0);
        // The blank name and the bad Y both kept their old values.
        assertEquals("Base", waypoint.getName());
        assertEquals(-7, waypoint.getX());
        assertEquals(2, waypoint.getY());
        assertEquals(30, waypoint.getZ());
        assertEquals(0xFFE74C3C, waypoint.getColor());
        assertEquals(Waypoint.Dimension.NETHER, waypoint.getDimension());
    }
}
