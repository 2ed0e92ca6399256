/*
 * Exercises the settings, waypoint and note stores against their JSON files. It covers round
 * trips; missing, empty, corrupt and wrong-shaped files; a newer file version; and repair of null
 * or out-of-range fields on load. Each test starts from Game.reset, which deletes the three files
 * and reloads the stores. Every case therefore begins with default settings and no waypoints or
 * notes.
 */
package dev.quickpanel.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quickpanel.Game;
import dev.quickpanel.hud.HudElementType;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoresTest {

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @Test
    void eachStoreRoundTrips() {
        Config.settings().hudOpacity = 0.8f;
        Config.settings().accent = Settings.Accent.SILVER;
        Config.settings().element(HudElementType.BIOME).enabled = true;
        // No save call follows add for the waypoint or the note, so the reload below finds them
        // only if add writes its file itself.
        Config.save();
        Waypoint wp = new Waypoint();
        wp.name = "Base";
        wp.x = -5;
        wp.dimension = "minecraft:the_end";
        WaypointManager.add(wp);
        Note note = new Note();
        note.title = "Todo";
        note.text = "a\nb";
        NoteManager.add(note);

        // Each load replaces the in-memory data from disk, so the checks below see only what came
        // back through JSON.
        Config.load();
        WaypointManager.load();
        NoteManager.load();
        assertEquals(0.8f, Config.settings().hudOpacity);
        assertEquals(Settings.Accent.SILVER, Config.settings().accent);
        assertTrue(Config.settings().element(HudElementType.BIOME).enabled);
        Waypoint loaded = WaypointManager.get(wp.id);
        assertEquals("Base", loaded.name);
        assertEquals(-5, loaded.x);
        assertEquals("minecraft:the_end", loaded.dimension);
        assertEquals("a\nb", NoteManager.get(note.id).text);
        // The note was never stamped, so after loading, modified equals created instead of staying
        // 0.
        assertEquals(note.created, NoteManager.get(note.id).modified);
    }

    @Test
    void missingAndCorruptFiles() throws Exception {
        // Missing: default settings are written at once; the other stores load empty and write nothing.
        assertTrue(Game.read("settings.json").contains("\"hudEnabled\": true"));
        assertEquals(0, WaypointManager.count());
        assertFalse(Files.exists(Game.file("waypoints.json")));

        // A truncated object cannot be parsed, so Config falls back to defaults and rewrites the
        // file; the 1.5 in the broken file is lost.
        Game.write("settings.json", "{\"hudScale\": 1.5, oops");
        Config.load();
        assertEquals(1.0f, Config.settings().hudScale);
        assertTrue(Game.read("settings.json").contains("\"hudScale\": 1.0"));

        // An empty notes file and a JSON array where an object is expected are both unreadable,
        // and each leaves its store empty.
        Game.write("notes.json", "");
        Game.write("waypoints.json", "[1, 2]");
        NoteManager.load();
        WaypointManager.load();
        assertEquals(0, NoteManager.count());
        assertEquals(0, WaypointManager.count());
    }

    @Test
    void newerVersionLoadsAndIsRewrittenAtThisVersion() throws Exception {
        // Version 7 and the unknown future key do not stop the load; the listed waypoint and note
        // still come through.
        Game.write("waypoints.json", "{\"version\": 7, \"future\": true, \"waypoints\": [{\"id\": \"a\", \"name\": \"Kept\"}]}");
        Game.write("notes.json", "{\"version\": 7, \"notes\": [{\"id\": \"n\", \"title\": \"Kept\"}]}");
        WaypointManager.load();
        NoteManager.load();
        assertEquals("Kept", WaypointManager.get("a").name);
        assertEquals("Kept", NoteManager.get("n").title);

        // Removing an id that is not present still rewrites each file, which is how version 1
        // shows up in both.
        WaypointManager.remove("none");
        NoteManager.remove("none");
        assertTrue(Game.read("waypoints.json").contains("\"version\": 1"));
        assertTrue(Game.read("notes.json").contains("\"version\": 1"));
    }

    @Test
    void settingsAreRepairedOnLoad() throws Exception {
        // Each value here is out of range or of the wrong kind. A scale above 2.0 clamps to 2.0
        // and a negative opacity to 0. An unknown accent falls back to TEAL, a null element entry
        // gets defaults, and the unknown key old is kept in the map.
        Game.write("settings.json", "{\"hudScale\": 3.0, \"hudOpacity\": -1, \"accent\": \"PINK\", \"elements\": {"
                + "\"coords\": null, \"time\": {\"enabled\": false, \"x\": 0.5}, \"day\": {\"enabled\": true,"
                + " \"x\": 0.2, \"y\": 1.5}, \"facing\": {\"enabled\": true, \"x\": 1.0, \"y\": 0.0}, \"old\": {}}}");
        Config.load();
        Settings s = Config.settings();
        assertEquals(2.0f, s.hudScale);
        assertEquals(0.0f, s.hudOpacity);
        assertEquals(Settings.Accent.TEAL, s.accent);
        assertTrue(s.element(HudElementType.COORDS).enabled);
        // A half or out-of-range position is dropped as a pair; a valid one is kept.
        assertFalse(s.element(HudElementType.TIME).enabled);
        // TIME has x without y, and DAY has a y of 1.5, above 1, so both pairs go while DAY stays
        // enabled. FACING's 1.0 and 0.0 sit at the range ends and are kept.
        assertNull(s.element(HudElementType.TIME).x);
        assertNull(s.element(HudElementType.DAY).x);
        assertTrue(s.element(HudElementType.DAY).enabled);
        assertEquals(1.0, s.element(HudElementType.FACING).x);
        assertTrue(s.elements.containsKey("old"));

        // Whatever Gson makes of NaN, the result must match defaults: scale 1.0, and a null
        // elements map rebuilt with DAY disabled.
        Game.write("settings.json", "{\"hudScale\": NaN, \"elements\": null}");
        Config.load();
        assertEquals(1.0f, Config.settings().hudScale);
        assertFalse(Config.settings().element(HudElementType.DAY).enabled);
    }

    @Test
    void waypointsAndNotesAreRepairedOnLoad() throws Exception {
        // The null entry is dropped. The other has a blank id, null strings, an empty dimension, a
        // negative color that load reduces to 0xFF0000, and coordinates past the limits.
        Game.write("waypoints.json", "{\"version\": 1, \"waypoints\": [null, {\"id\": \" \", \"name\": null,"
                + " \"description\": null, \"dimension\": \"\", \"color\": -2130771968, \"x\": 31000000,"
                + " \"y\": 250000, \"z\": -31000000}]}");
        // The 75-character title is cut to 60 and the null text becomes empty. With modified
        // absent, it takes created's 5.
        Game.write("notes.json", "{\"version\": 1, \"notes\": [null, {\"title\": \"" + "t".repeat(75)
                + "\", \"text\": null, \"created\": 5}]}");
        WaypointManager.load();
        NoteManager.load();

        Waypoint wp = WaypointManager.all().get(0);
        assertEquals(1, WaypointManager.count());
        // A blank id is replaced by a fresh one; 36 is the length of a UUID string.
        assertEquals(36, wp.id.length());
        assertEquals("", wp.name);
        assertEquals("", wp.description);
        assertEquals("minecraft:overworld", wp.dimension);
        assertEquals(0xFF0000, wp.color);
        // Coordinates clamp to 30,000,000 either way horizontally and to 100,000 vertically.
        assertEquals(30_000_000, wp.x);
        assertEquals(100_000, wp.y);
        assertEquals(-30_000_000, wp.z);

        Note note = NoteManager.sorted().get(0);
        assertEquals(1, NoteManager.count());
        assertEquals(36, note.id.length());
        assertEquals(60, note.title.length());
        assertEquals("", note.text);
        assertEquals(5, note.modified);
    }
}
