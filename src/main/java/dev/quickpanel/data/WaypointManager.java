package dev.quickpanel.data;

import dev.quickpanel.QuickPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** CRUD over {@code waypoints.json}. The whole list saves on each mutation. */
public final class WaypointManager {

    private WaypointManager() {}

    private static final String FILE = "waypoints.json";
    private static final int FILE_VERSION = 1;

    // Clamp bounds for saved coordinates.
    private static final int MAX_HORIZONTAL = 30_000_000;
    /**
     * Out-of-range values are clamped, not rejected; y = 250000 is stored as 100000.
     */
    private static final int MAX_VERTICAL = 100_000;

    private static final List<Waypoint> WAYPOINTS = new ArrayList<>();

    /** File wrapper carrying a format version next to the waypoints. */
    private static final class FileData {
        int version = FILE_VERSION;
        List<Waypoint> waypoints = new ArrayList<>();
    }

    public static void load() {
        WAYPOINTS.clear();
        FileData data = JsonStore.read(FILE, FileData.class);
        // A missing file or array leaves the store empty; nothing is written back until a
        // mutation.
        if (data == null || data.waypoints == null) {
            return;
        }
        if (data.version > FILE_VERSION) {
            QuickPanel.LOGGER.warn("waypoints.json was written by a newer version, loading best effort");
        }
        // Null entries are skipped rather than failing the whole load.
        for (Waypoint wp : data.waypoints) {
            if (wp != null) {
                WAYPOINTS.add(sanitize(wp));
            }
        }
    }

    public static void save() {
        FileData data = new FileData();
        // The wrapper always carries the current FILE_VERSION, so a newer file is rewritten at
        // this version on the first save.
        data.waypoints = new ArrayList<>(WAYPOINTS);
        JsonStore.write(FILE, data);
    }

    /** Live, unmodifiable view of the waypoint list. */
    public static List<Waypoint> all() {
        // The view follows later add and remove calls; changing the list while iterating it throws
        // as the backing ArrayList does.
        return Collections.unmodifiableList(WAYPOINTS);
    }

    public static int count() {
        return WAYPOINTS.size();
    }

    public static Waypoint get(String id) {
        for (Waypoint wp : WAYPOINTS) {
            if (wp.id.equals(id)) {
                return wp;
            }
        }
        return null;
    }

    public static void add(Waypoint wp) {
        WAYPOINTS.add(sanitize(wp));
        save();
    }

    public static void update(Waypoint wp) {
        // The waypoint must already be in the list; it is repaired in place and the whole list
        // rewritten.
        sanitize(wp);
        save();
    }

    public static void remove(String id) {
        // An unknown id removes nothing but still rewrites the file.
        WAYPOINTS.removeIf(wp -> wp.id.equals(id));
        save();
    }

    /**
     * Makes a loaded or edited waypoint safe to consume: non-null strings, a non-blank dimension,
     * a 24-bit color without alpha, and coordinates clamped to the bounds above.
     */
    private static Waypoint sanitize(Waypoint wp) {
        if (wp.id == null || wp.id.isBlank()) {
            wp.id = UUID.randomUUID().toString();
        }
        if (wp.name == null) {
            wp.name = "";
        }
        if (wp.description == null) {
            wp.description = "";
        }
        if (wp.dimension == null || wp.dimension.isBlank()) {
            wp.dimension = "minecraft:overworld";
        }
        // Drops any alpha byte: 0x80FF0000 becomes 0xFF0000.
        wp.color &= 0xFFFFFF;
        // x = 31000000 is stored as 30000000; negatives clamp the same way.
        wp.x = Math.max(-MAX_HORIZONTAL, Math.min(MAX_HORIZONTAL, wp.x));
        wp.z = Math.max(-MAX_HORIZONTAL, Math.min(MAX_HORIZONTAL, wp.z));
        wp.y = Math.max(-MAX_VERTICAL, Math.min(MAX_VERTICAL, wp.y));
        return wp;
    }
}
