package dev.quickpanel.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quickpanel.Game;
import dev.quickpanel.data.Config;
import dev.quickpanel.data.Settings;
import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.HudEditorScreen;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HudTest {

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @Test
    void overlayShowsTheEnabledLinesForTheWorld() {
        Config.settings().element(HudElementType.DAY).enabled = true;
        Game.world("minecraft:overworld", 30000);
        Game.ticks(2);
        assertEquals("6,6 XYZ: 100 70 -201\n6,22 Dimension: Overworld\n6,38 Time: 12:00\n"
                + "6,54 Day 1\n6,70 Facing: West", Game.frame());

        // Time and day exist only in the overworld.
        Game.world("minecraft:the_nether", 30000);
        Game.ticks(2);
        assertEquals("6,6 XYZ: 100 70 -201\n6,22 Dimension: The Nether\n6,38 Facing: West", Game.frame());
    }

    @Test
    void overlayDrawsNothingWhenOffOrHidden() {
        Game.ticks(2);
        Game.key(GLFW.GLFW_KEY_F1);
        assertEquals("", Game.frame());
        Game.key(GLFW.GLFW_KEY_F1);
        assertFalse(Game.frame().isEmpty());

        Config.settings().hudEnabled = false;
        assertEquals("", Game.frame());
    }

    @Test
    void savedPositionIsAFractionOfTheFreeSpace() {
        Settings.ElementConfig coords = Config.settings().element(HudElementType.COORDS);
        coords.x = 0.5;
        coords.y = 1.0;
        Game.ticks(2);
        // The box is 16 characters of 6 px plus 6 px padding wide and 14 px high: 854 - 102 and
        // 480 - 14 are free. The other elements stack from the top without it.
        String frame = Game.frame();
        assertTrue(frame.contains("379,469 XYZ: 100 70 -201"), frame);
        assertTrue(frame.contains("6,6 Dimension: Overworld"), frame);
    }

    @Test
    void editorResetsPositionsAndDoneReturnsToTheDashboard() throws Exception {
        Config.settings().element(HudElementType.FACING).x = 0.3;
        Config.settings().element(HudElementType.FACING).y = 0.3;
        Game.openDashboard();
        Game.click("Overview");
        Game.click("Edit HUD");
        assertInstanceOf(HudEditorScreen.class, Game.client.field_1755);

        Game.click("Reset positions");
        assertNull(Config.settings().element(HudElementType.FACING).x);
        assertFalse(Game.read("settings.json").contains("0.3"));

        Game.click("Done");
        assertInstanceOf(DashboardScreen.class, Game.client.field_1755);
    }

    @Test
    void layoutStacksAndClampsToTheScreen() {
        Settings s = Config.settings();
        s.hudScale = 2.0f;
        Game.ticks(2);
        // On a 200x30 screen the 102 px wide coordinates box is scaled down to fit; the stack runs
        // off the bottom, so each later box sits at the lowest place that still fits it.
        List<HudPainter.Box> boxes = HudPainter.layout(Game.client.field_1772, 200, 30, s, false);
        assertEquals(200f / 102, boxes.get(0).scale(), 1e-6);
        assertEquals(200, Math.round(boxes.get(0).screenW()));
        assertEquals(List.of(3, 8, 2, 2), boxes.stream().map(HudPainter.Box::y).toList());

        // A line with no data is left out, and the editor lays it out as unavailable.
        s.element(HudElementType.BIOME).enabled = true;
        assertEquals(4, HudPainter.layout(Game.client.field_1772, 854, 480, s, false).size());
        assertEquals("Biome: unavailable", HudPainter.layout(Game.client.field_1772, 854, 480, s, true).get(4).text());
    }
}
