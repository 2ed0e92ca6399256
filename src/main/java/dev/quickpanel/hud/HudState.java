package dev.quickpanel.hud;

import dev.quickpanel.data.Config;
import dev.quickpanel.data.Settings;
import dev.quickpanel.gui.HudEditorScreen;
import dev.quickpanel.util.Format;
import dev.quickpanel.util.WorldInfo;

import java.util.Arrays;

import net.minecraft.class_1074;
import net.minecraft.class_310;

/**
 * Per-client-tick state for the overlay: the formatted line for each element,
 * refreshed every other tick and only filled in for enabled elements.
 */
public final class HudState {
    /**
     * Indexed by enum ordinal. A null entry means the element is not drawn.
     */
    private static final String[] LINES = new String[HudElementType.values().length];

    private static int ticks;
    private static String biome;

    private HudState() {}

    /** The cached line for an element, or null when it should not be drawn. */
    public static String line(HudElementType t) {
        return LINES[t.ordinal()];
    }

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            // Clearing here keeps lines from a world that was left from being drawn in the next
            // one.
            Arrays.fill(LINES, null);
            biome = null;
            return;
        }
        Settings s = Config.settings();
        // Keep seeing live data while the editor preview is open even if the overlay is off.
        if (!s.hudEnabled && !(client.field_1755 instanceof HudEditorScreen)) return;

        // The counter only advances past the checks above. While the HUD is off and the editor is
        // closed, the cached lines keep their last values.
        ticks++;
        // Only even ticks refresh, so lines update every other tick.
        if ((ticks & 1) != 0) return;

        // Biome refreshes on every tenth tick and only while enabled. After re-enabling, the
        // previously cached biome can show for up to 10 ticks.
        if (s.element(HudElementType.BIOME).enabled && ticks % 10 == 0) {
            biome = WorldInfo.biomeName();
        }
        // Read once per refresh. Outside a day-cycle dimension, TIME and DAY become null and are
        // hidden.
        boolean dayCycle = WorldInfo.hasDayCycle();

        for (HudElementType t : HudElementType.values()) {
            if (!s.element(t).enabled) {
                LINES[t.ordinal()] = null;
                continue;
            }
            LINES[t.ordinal()] = switch (t) {
                case COORDS -> class_1074.method_4662("quickpanel.hud.coords", WorldInfo.blockX(), WorldInfo.blockY(), WorldInfo.blockZ());
                case DIMENSION -> class_1074.method_4662("quickpanel.hud.dimension", WorldInfo.currentDimensionName());
                case TIME -> dayCycle ? class_1074.method_4662("quickpanel.hud.time", Format.clock24(WorldInfo.timeOfDay())) : null;
                case DAY -> dayCycle ? class_1074.method_4662("quickpanel.hud.day", WorldInfo.dayCount()) : null;
                case FACING -> class_1074.method_4662("quickpanel.hud.facing", WorldInfo.facingName());
                case BIOME -> biome != null ? class_1074.method_4662("quickpanel.hud.biome", biome) : null;
            };
        }
    }
}
