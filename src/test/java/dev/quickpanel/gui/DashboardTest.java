/*
 * Drives the dashboard through Game as a player would. It opens and closes the dashboard with K,
 * Escape and the titlebar button, switches tabs, and reads the Overview, Coords, Time and Settings
 * pages from the drawn text. Assertions find text by the x,y prefixes that Game.frame emits, so
 * the fixed coordinates here follow the page layout. One test sends real key events through
 * java.awt.Robot, which needs a display whose input reaches the GLFW window. Ui.fit is checked
 * directly for its ellipsis cut.
 */
package dev.quickpanel.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quickpanel.Game;
import dev.quickpanel.data.Config;
import dev.quickpanel.data.Note;
import dev.quickpanel.data.NoteManager;
import dev.quickpanel.data.Settings;
import dev.quickpanel.data.Waypoint;
import dev.quickpanel.data.WaypointManager;

import java.awt.Robot;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class DashboardTest {

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @Test
    void openKeyTabsAndCloseButton() throws Exception {
        // No dashboard outside a world, nor over another screen.
        Game.client.field_1687 = null;
        // With field_1687 null, the key does nothing and field_1755 stays null.
        Game.openDashboard();
        assertNull(Game.client.field_1755);
        Game.world("minecraft:overworld", 6000);
        Game.key(GLFW.GLFW_KEY_K);
        // The key is pressed, then method_1507 is handed an editor screen before the tick. After
        // the tick the editor is still there, so the pending key does not replace it with the
        // dashboard.
        Game.client.method_1507(new HudEditorScreen(null));
        Game.ticks(1);
        assertInstanceOf(HudEditorScreen.class, Game.client.field_1755);
        Game.client.method_1507(null);

        Game.openDashboard();
        assertInstanceOf(DashboardScreen.class, Game.client.field_1755);
        Game.click("Notes");
        assertTrue(Game.frame().contains("No notes yet."), Game.frame());
        // Escape closes the screen, but the chosen tab is remembered for the next open.
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(Game.client.field_1755);

        // Reopened on the last tab; the titlebar's close button closes it.
        Game.openDashboard();
        String frame = Game.frame();
        // The reopened page is still Notes and the version label is drawn, while nothing prefixed
        // quickpanel. appears anywhere on it.
        assertTrue(frame.contains("No notes yet.") && frame.contains("v1.0.0"), frame);
        assertFalse(frame.contains("quickpanel."), frame);
        // The close button is clicked by position rather than through Game.click, so a change to
        // the titlebar layout moves this point.
        Game.clickAt(610, 134);
        assertNull(Game.client.field_1755);

        // A real press of K, still held on the next tick, leaves the dashboard open; the next
        // press closes it.
        Robot robot = new Robot();
        // Robot events go through the window system, so K stays held across two ticks. The
        // dashboard must open once and not toggle shut while the key is held.
        hold(robot, true);
        Game.ticks(2);
        assertInstanceOf(DashboardScreen.class, Game.client.field_1755);
        hold(robot, false);
        Game.ticks(1);
        // A fresh press after the release closes the dashboard again.
        hold(robot, true);
        Game.ticks(1);
        hold(robot, false);
        assertNull(Game.client.field_1755);
    }

    /** Presses or releases K through the X server and waits until the window has taken it. */
    private static void hold(Robot robot, boolean down) {
        long window = Game.client.method_22683().method_4490();
        robot.mouseMove(100, 100);
        if (down) {
            robot.keyPress(KeyEvent.VK_K);
        } else {
            robot.keyRelease(KeyEvent.VK_K);
        }
        int state = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        // Pumps GLFW events up to 40 times at 0.05 s each, about two seconds, until glfwGetKey
        // reports the wanted state. The assert below fails the test if the state never arrives.
        for (int i = 0; i < 40 && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_K) != state; i++) {
            GLFW.glfwWaitEventsTimeout(0.05);
        }
        assertEquals(state, GLFW.glfwGetKey(window, GLFW.GLFW_KEY_K));
    }

    @Test
    void overviewCopiesPositionOpensWaypointEditorAndCountsStores() {
        Game.openDashboard();
        Game.click("Overview");
        assertTrue(Game.frame().contains("0 waypoints, 0 notes"));
        WaypointManager.add(new Waypoint());
        NoteManager.add(new Note());
        // The counts change with no tab switch or tick in between, so the page reads the managers
        // on every frame.
        assertTrue(Game.frame().contains("1 waypoints, 1 notes"), Game.frame());

        Game.click("Copy XYZ");
        // The player at 100.5 70 -200.5 copies as 100 70 -201, each coordinate rounded down, so
        // -200.5 becomes -201.
        assertEquals("100 70 -201", GLFW.glfwGetClipboardString(Game.client.method_22683().method_4490()));

        Game.click("Mark here");
        String frame = Game.frame();
        // Mark here opens the waypoint editor prefilled with the same rounded-down coordinates,
        // each drawn as the text that ends a frame line.
        assertTrue(frame.contains("New waypoint") && frame.contains(" 100\n") && frame.contains(" 70\n")
                && frame.contains(" -201\n"), frame);
    }

    @Test
    void coordinatesConvertBetweenNetherAndOverworld() {
        Game.player(-9.5, 64, 17);
        Game.openDashboard();
        Game.click("Coords");
        // The position first rounds down to -10, 17. Divided by 8 that gives -1.25, rounded down
        // to -2, and 2.125, rounded down to 2.
        assertTrue(Game.frame().contains("In the Nether:\n497,231 X -2  Z 2"), Game.frame());

        Game.world("minecraft:the_nether", 6000);
        // From the Nether the same block is multiplied by 8: -10 gives -80 and 17 gives 136.
        assertTrue(Game.frame().contains("In the Overworld:\n497,231 X -80  Z 136"), Game.frame());
        Game.world("minecraft:the_end", 6000);
        // The End has no counterpart, so neither conversion line is drawn.
        assertFalse(Game.frame().contains("In the"), Game.frame());
    }

    @Test
    void timeShowsClockAndPhaseOnlyWithADayCycle() {
        // 37000 wraps by 24000 to 13000. Time 0 reads 06:00, so this is 13 hours later, 19:00,
        // inside the sunset phase. 37000 / 24000 rounds down to 1, the Day 1 shown.
        Game.world("minecraft:overworld", 37000);
        Game.openDashboard();
        Game.click("Time");
        String frame = Game.frame();
        assertTrue(frame.contains("349,162 19:00") && frame.contains("7:00 PM") && frame.contains("Phase: Sunset")
                && frame.contains("Day 1"), frame);

        Game.world("minecraft:the_nether", 37000);
        frame = Game.frame();
        // In the Nether the page reports no day cycle and draws no phase line, even though the
        // time of day is the same 37000.
        assertTrue(frame.contains("No day cycle in The Nether") && !frame.contains("Phase"), frame);
    }

    @Test
    void settingsSaveTogglesAtOnceAndSlidersOnClose() throws Exception {
        Game.openDashboard();
        Game.click("Settings");
        // Toggles save at once, so a read right after the click already sees animations false.
        Game.click("Animations");
        assertTrue(Game.read("settings.json").contains("\"animations\": false"));

        // The accent button cycles Teal, Gold, Silver and back to Teal, its label naming the
        // current accent.
        Game.click("Accent: Teal");
        assertTrue(Game.read("settings.json").contains("GOLD"));
        Game.click("Accent: Gold");
        Game.click("Accent: Silver");
        assertEquals(Settings.Accent.TEAL, Config.settings().accent);

        // The slider's value is stepped to 0.05: 37% of the way from 0.5 to 2.0 is 1.055.
        int[] label = Game.at("HUD scale");
        // The click lands 4 px right of the label plus 37% of a 118 px track, 16 px lower. 1.055
        // is stepped to 1.05, drawn as 105%.
        Game.clickAt(label[0] + 4 + 0.37 * 118, label[1] + 16);
        assertTrue(Game.frame().contains("105%"), Game.frame());
        assertEquals(1.05f, Config.settings().hudScale, 1e-6);
        // The slider change stays in memory; the file keeps 1.0 until the screen closes.
        assertTrue(Game.read("settings.json").contains("\"hudScale\": 1.0"));
        // A drag past the end stops at the maximum.
        Game.client.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        Game.client.onCursorPos(label[0] + 300, label[1] + 16);
        Game.client.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
        assertEquals(2.0f, Config.settings().hudScale);
        // Closing the screen with Escape is what writes the slider value.
        Game.key(GLFW.GLFW_KEY_ESCAPE);
        assertTrue(Game.read("settings.json").contains("\"hudScale\": 2.0"));

        Game.openDashboard();
        // The first press only arms the button, which then reads Sure?. The second press resets
        // every setting and saves them.
        Game.click("Reset all");
        assertEquals(2.0f, Config.settings().hudScale);
        Game.click("Sure?");
        assertEquals(1.0f, Config.settings().hudScale);
        assertTrue(Config.settings().animations);
        assertTrue(Game.read("settings.json").contains("\"animations\": true"));
    }

    @Test
    void confirmButtonDisarmsAfterThreeSeconds() throws Exception {
        Game.openDashboard();
        Game.click("Settings");
        Config.settings().hudScale = 2.0f;
        Game.click("Reset all");
        // The timeout runs on wall-clock time, so the test sleeps rather than ticks, with 100 ms
        // to spare.
        Thread.sleep(3100);
        Game.frame();
        // The expired button shows its label again and the next press only arms it.
        Game.click("Reset all");
        assertEquals(2.0f, Config.settings().hudScale);
        Game.click("Sure?");
        assertEquals(1.0f, Config.settings().hudScale);
    }

    @Test
    void fitShortensWithAnEllipsis() {
        // Overworld is 9 characters of 6 px, 54 px, so it fits whole. At 53 px, five letters plus
        // ... make 48 px, while six letters plus ... would need 54. At 18 px only the dots fit,
        // which gives an empty string, as do width 0 and null.
        assertEquals("Overworld", Ui.fit("Overworld", 54));
        assertEquals("Overw...", Ui.fit("Overworld", 53));
        assertEquals("", Ui.fit("Overworld", 18));
        assertEquals("", Ui.fit("Overworld", 0));
        assertEquals("", Ui.fit(null, 100));
    }
}
