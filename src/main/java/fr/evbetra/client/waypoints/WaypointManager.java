/*
 * Keeps one list of waypoints per server address in a map that is read lazily from a JSON file in
 * the game directory and rewritten whole on each save. getWaypoints hands out the live list; a
 * change reaches the disk only through save, which addWaypoint and removeWaypoint call.
 */
package fr.evbetra.client.waypoints;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

/**
 * The waypoints of each server, kept in one JSON file under the game directory and read back on
 * first use.
 */
public final class WaypointManager {
    private static final String FILE_NAME = "evbetra-waypoints.json";
    /** The key of the list kept while the player is on no server, in single player. */
    private static final String SINGLEPLAYER_KEY = "singleplayer";
    private static final Gson GSON = new Gson();
    /**
     * The TypeToken keeps the generic types, so Gson builds Waypoint objects rather than plain
     * maps.
     */
    private static final Type FILE_TYPE = new TypeToken<Map<String, List<Waypoint>>>() {}.getType();

    private static Map<String, List<Waypoint>> waypointsByKey;
    // The client whose file was read: a new start of the client reads the file again.
    private static Minecraft loadedFor;

    private WaypointManager() {}

    /** The address of the server that the player is on, or null where there is none. */
    public static String getCurrentKey() {
        // The address as the player entered it, so two spellings of one server keep two separate
        // lists.
        ServerData server = Minecraft.getMinecraft().getCurrentServerData();
        return server == null ? null : server.serverIP;
    }

    /** The live list of the current key's waypoints. */
    public static List<Waypoint> getWaypoints() {
        String key = getCurrentKey();
        if (key == null) {
            key = SINGLEPLAYER_KEY;
        }
        List<Waypoint> waypoints = load().get(key);
        // A first visit puts an empty list into the map, so whatever the caller adds to it is
        // kept.
        if (waypoints == null) {
            waypoints = new ArrayList<Waypoint>();
            load().put(key, waypoints);
        }
        return waypoints;
    }

    public static void addWaypoint(Waypoint waypoint) {
        getWaypoints().add(waypoint);
        save();
    }

    public static void removeWaypoint(Waypoint waypoint) {
        // Waypoint does not override equals, so this removes that very object, not an equal copy.
        getWaypoints().remove(waypoint);
        save();
    }

    /** Writes every key's waypoints to the file. */
    public static void save() {
        // Overwrites the previous file; a failed write is only logged, and the change stays in
        // memory.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file()), "UTF-8")) {
            GSON.toJson(load(), FILE_TYPE, out);
        } catch (IOException e) {
            System.err.println("Waypoints non sauvegardés : " + e);
        }
    }

    public static Waypoint.Dimension getCurrentDimension() {
        // Needs a player; -1 and 1 are the nether and the end, and any other id counts as the
        // overworld.
        switch (Minecraft.getMinecraft().thePlayer.dimension) {
            case -1: return Waypoint.Dimension.NETHER;
            case 1:  return Waypoint.Dimension.END;
            default: return Waypoint.Dimension.OVERWORLD;
        }
    }

    private static Map<String, List<Waypoint>> load() {
        // Compared by identity: a new client instance, as after a restart in the tests, rereads
        // the file and drops unsaved changes.
        if (loadedFor != Minecraft.getMinecraft()) {
            loadedFor = Minecraft.getMinecraft();
            waypointsByKey = null;
            if (file().exists()) {
                try (Reader in = new InputStreamReader(new FileInputStream(file()), "UTF-8")) {
                    waypointsByKey = GSON.fromJson(in, FILE_TYPE);
                } catch (IOException | JsonParseException e) {
                    System.err.println("Waypoints illisibles : " + e);
                }
            }
            // A missing file, an empty one (Gson gives null) or an unreadable one all start an
            // empty map, which the next save writes over the file.
            if (waypointsByKey == null) {
                waypointsByKey = new HashMap<String, List<Waypoint>>();
            }
        }
        return waypointsByKey;
    }

    private static File file() {
        return new File(Minecraft.getMinecraft().mcDataDir, FILE_NAME);
    }
}
