/*
 * Checks the Waypoints page. It covers creating a waypoint with coordinate validation, renaming
 * through Edit, deleting with a confirming second press, and the distance column, which reads
 * Other dim for a waypoint in another dimension. Text fields are reached by clicking their shown
 * value or label and emptied with erase.
 */
package dev.quickpanel.gui.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quickpanel.Game;
import dev.quickpanel.data.Waypoint;
import dev.quickpanel.data.WaypointManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class WaypointsPageTest {

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
        Game.openDashboard();
        Game.click("Waypoints");
    }

    /**
     * Presses Backspace count times, removing that many characters from the focused field.
     */
    private static void erase(int count) {
        for (int i = 0; i < count; i++) {
            Game.key(GLFW.GLFW_KEY_BACKSPACE);
        }
    }

    @Test
    void createEditAndDeleteOnTheSecondPress() throws Exception {
        Game.click("New");
        Game.type("Base");
        // A cleared coordinate keeps Save disabled.
        Game.click("100");
        // X is prefilled with the player's rounded-down 100, so clicking that text focuses X, and
        // three backspaces empty it.
        erase(3);
        assertTrue(Game.frame().contains("X, Y, Z must be numbers"), Game.frame());
        Game.click("Save");
        assertEquals(0, WaypointManager.count());
        // Clicking the X label refocuses the emptied field before -12 is typed.
        Game.click("X");
        Game.type("-12");
        Game.click("Save");
        assertEquals(1, WaypointManager.count());
        assertTrue(Game.read("waypoints.json").contains("\"x\": -12"));

        Game.click("Base");
        Game.click("Edit");
        Game.click("Base");
        erase(4);
        Game.type("Home");
        Game.click("Save");
        assertEquals("Home", WaypointManager.all().get(0).name);
        assertTrue(Game.read("waypoints.json").contains("Home"));

        Game.click("Home");
        Game.click("Delete");
        assertEquals(1, WaypointManager.count());
        Game.click("Sure?");
        assertEquals(0, WaypointManager.count());
        assertTrue(Game.read("waypoints.json").contains("\"waypoints\": []"));
    }

    @Test
    void distanceOnlyInTheSameDimension() {
        Waypoint here = new Waypoint();
        here.name = "Near";
        here.x = 12;
        here.y = 70;
        here.z = -201;
        Waypoint nether = new Waypoint();
        nether.name = "Far";
        nether.dimension = "minecraft:the_nether";
        WaypointManager.add(here);
        WaypointManager.add(nether);
        Game.client.method_1507(null);
        // Reopening lands on the last tab, Waypoints, which now lists both new waypoints.
        Game.openDashboard();
        String frame = Game.frame();
        // Near differs from the player's block 100 70 -201 only in X, by 88, which is the 88 m
        // drawn.
        assertTrue(frame.contains("Near\n575,182 88 m"), frame);
        assertTrue(frame.contains("Far\n545,208 Other dim"), frame);
    }
}
