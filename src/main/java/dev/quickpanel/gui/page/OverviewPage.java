/*
 * Splits the page into two columns. The left column is redrawn every frame with live world
 * readings and saved-item counts. The right column holds action buttons created once in build.
 * Readings fall back to the "unavailable" text when WorldInfo is not ready, and time and day also
 * fall back when the dimension has no day cycle.
 */
package dev.quickpanel.gui.page;

import dev.quickpanel.QuickPanelClient;
import dev.quickpanel.data.Config;
import dev.quickpanel.data.NoteManager;
import dev.quickpanel.data.WaypointManager;
import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.HudEditorScreen;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;
import dev.quickpanel.gui.widget.QpButton;
import dev.quickpanel.gui.widget.QpCheckbox;
import dev.quickpanel.util.Format;
import dev.quickpanel.util.WorldInfo;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Overview page: live player information on the left, compact actions on
 * the right.
 */
public final class OverviewPage extends Page {

    /**
     * The divider sits at LEFT_W+6..+8 and the button column starts at LEFT_W+14, both offsets
     * from x.
     */
    private static final int LEFT_W = 164;

    public OverviewPage(DashboardScreen screen) {
        super(screen);
    }

    @Override
    protected void build() {
        int bx = x + LEFT_W + 14;
        // For example, w=320 gives bw=320-164-22=134, ending 8px before the right edge.
        int bw = w - LEFT_W - 14 - 8;
        int by = y + 26;

        screen.add(new QpButton(bx, by, bw, 20, class_2561.method_43471("quickpanel.overview.copy_xyz"),
                b -> WorldInfo.copyPosition()).icon(Textures.ICON_COPY));
        screen.add(new QpButton(bx, by + 24, bw, 20, class_2561.method_43471("quickpanel.overview.waypoint_here"),
                b -> screen.openWaypointCreate()).icon(Textures.ICON_WAYPOINTS));
        screen.add(new QpButton(bx, by + 48, bw, 20, class_2561.method_43471("quickpanel.overview.new_note"),
                b -> screen.openNoteCreate()).icon(Textures.ICON_NOTES));
        // Replaces the current screen with the HUD editor and hands it this dashboard screen.
        screen.add(new QpButton(bx, by + 72, bw, 20, class_2561.method_43471("quickpanel.overview.edit_hud"),
                b -> class_310.method_1551().method_1507(new HudEditorScreen(screen))).icon(Textures.ICON_SETTINGS));
        // Each toggle writes the setting and saves the config immediately.
        screen.add(QpCheckbox.create(bx, by + 100, bw, class_2561.method_43471("quickpanel.settings.hud_enabled"),
                Config.settings().hudEnabled, v -> { Config.settings().hudEnabled = v; Config.save(); }));
    }

    @Override
    public void renderBack(class_332 ctx, int mouseX, int mouseY, float delta) {
        int lx = x + 8;
        int ly = y + 8;

        Ui.text(ctx, Ui.t("quickpanel.overview.live"), lx, ly, Theme.GOLD);
        Ui.separator(ctx, lx, ly + 11, LEFT_W - 4);

        String na = Ui.t("quickpanel.common.unavailable");
        boolean ready = WorldInfo.ready();
        String position = ready ? (WorldInfo.blockX() + " " + WorldInfo.blockY() + " " + WorldInfo.blockZ()) : na;
        String dimension = ready ? WorldInfo.currentDimensionName() : na;
        boolean cycle = ready && WorldInfo.hasDayCycle();
        String time = cycle ? Format.clock24(WorldInfo.timeOfDay()) : na;
        String day = cycle ? String.valueOf(WorldInfo.dayCount()) : na;
        String facing = ready ? WorldInfo.facingName() : na;
        // Null when not ready. The following check also covers biomeName itself returning null.
        String biome = ready ? WorldInfo.biomeName() : null;
        if (biome == null) biome = na;

        // Parallel arrays: index i pairs a label key suffix with its value. Rows are 13px apart.
        String[] labels = {"position", "dimension", "time", "day", "facing", "biome"};
        String[] values = {position, dimension, time, day, facing, biome};
        for (int i = 0; i < labels.length; i++) {
            int ry = ly + 18 + i * 13;
            Ui.text(ctx, Ui.t("quickpanel.overview." + labels[i]), lx, ry, Theme.MUTED);
            // Values start 58px in and are truncated to LEFT_W-62, which is 102px.
            Ui.text(ctx, Ui.fit(values[i], LEFT_W - 62), lx + 58, ry, Theme.TEXT);
        }

        // Starts 6px below the last row, which is ly+18+6*13+6 = ly+102.
        int sy = ly + 18 + labels.length * 13 + 6;
        Ui.text(ctx, Ui.t("quickpanel.overview.saved"), lx, sy, Theme.GOLD);
        Ui.separator(ctx, lx, sy + 11, LEFT_W - 4);
        Ui.text(ctx, Ui.t("quickpanel.overview.saved_counts",
                WaypointManager.count(), NoteManager.count()), lx, sy + 17, Theme.TEXT);

        // Two 1px vertical lines, dark then lighter, form the column divider.
        ctx.method_25294(x + LEFT_W + 6, y + 8, x + LEFT_W + 7, y + h - 8, 0xFF0B0C0E);
        ctx.method_25294(x + LEFT_W + 7, y + 8, x + LEFT_W + 8, y + h - 8, 0xFF2A2F37);

        int bx = x + LEFT_W + 14;
        Ui.text(ctx, Ui.t("quickpanel.overview.actions"), bx, ly, Theme.GOLD);

        // Read every frame, so a rebound key shows up without rebuilding the page.
        String key = QuickPanelClient.openKey().method_16007().getString();
        Ui.wrap(ctx, Ui.t("quickpanel.overview.hint", key),
                lx, y + h - 34, LEFT_W - 4, Theme.MUTED, 3);
    }
}
