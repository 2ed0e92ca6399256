/*
 * Renders the coordinates page: large X/Y/Z block values, then a right-hand column with dimension,
 * chunk, facing and rotation, plus an overworld/nether conversion line. build registers the copy
 * and waypoint buttons once along the bottom of the page. renderBack redraws everything from
 * WorldInfo on each call and shows only a placeholder while WorldInfo.ready() is false. The field
 * copiedUntil links the copy button to renderBack, so the copied label appears for 1.5 seconds
 * after a click.
 */
package dev.quickpanel.gui.page;

import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;
import dev.quickpanel.gui.widget.QpButton;
import dev.quickpanel.util.WorldInfo;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/** Sektion KOORDINATEN: grosse X/Y/Z, Dimension, Chunk, Blickrichtung, Dimensionsumrechnung. */
public final class CoordinatesPage extends Page {

    /**
     * A millisecond timestamp; the label shows while the current time is below it, and its initial
     * 0 keeps the label hidden.
     */
    private long copiedUntil;

    public CoordinatesPage(DashboardScreen screen) {
        super(screen);
    }

    @Override
    protected void build() {
        // The button row sits 26 above the page bottom; the second button starts at 118, six
        // pixels after the first one's 104 width.
        int by = y + h - 26;
        screen.add(new QpButton(x + 8, by, 104, 18,
                class_2561.method_43471("quickpanel.overview.copy_xyz"),
                b -> { WorldInfo.copyPosition(); copiedUntil = System.currentTimeMillis() + 1500; })
                .icon(Textures.ICON_COPY));
        screen.add(new QpButton(x + 118, by, 150, 18,
                class_2561.method_43471("quickpanel.coords.create_waypoint"),
                b -> screen.openWaypointCreate())
                .icon(Textures.ICON_WAYPOINTS));
    }

    @Override
    public void renderBack(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (!WorldInfo.ready()) {
            Ui.textCenter(ctx, Ui.t("quickpanel.common.unavailable"),
                    x + w / 2, y + h / 2 - 4, Theme.MUTED);
            return;
        }
        // Read once per frame so the big numbers, the chunk and the conversion all use the same
        // position.
        int bx = WorldInfo.blockX(), by = WorldInfo.blockY(), bz = WorldInfo.blockZ();

        String[] labels = {"X", "Y", "Z"};
        int[] values = {bx, by, bz};
        int[] colors = {Theme.accent(), Theme.GOLD, Theme.accent()};
        for (int i = 0; i < 3; i++) {
            // Rows are 28 apart because the text is drawn at twice its normal size.
            int ry = y + 12 + i * 28;
            Ui.textScaled(ctx, labels[i], x + 12, ry, 2f, Theme.MUTED);
            Ui.textScaled(ctx, String.valueOf(values[i]), x + 34, ry, 2f, colors[i]);
        }

        int rx = x + 160;
        int rw = w - 160 - 8;
        // Two one-pixel columns, dark then light, form a divider left of the right-hand column; it
        // stops 34 above the bottom to stay clear of the buttons.
        ctx.method_25294(rx - 8, y + 8, rx - 7, y + h - 34, 0xFF0B0C0E);
        ctx.method_25294(rx - 7, y + 8, rx - 6, y + h - 34, 0xFF2A2F37);

        String dim = WorldInfo.dimensionId();
        String[] lines = {
                Ui.t("quickpanel.coords.dimension", WorldInfo.currentDimensionName()),
                Ui.t("quickpanel.coords.chunk", bx >> 4, bz >> 4),
                Ui.t("quickpanel.coords.facing", WorldInfo.facingName()),
                Ui.t("quickpanel.coords.rotation",
                        String.format(Locale.ROOT, "%.1f", WorldInfo.yaw()),
                        String.format(Locale.ROOT, "%.1f", WorldInfo.pitch())),
        };
        // Each line is truncated to rw, the right column's width, so long translations end in
        // "..." instead of overflowing.
        for (int i = 0; i < lines.length; i++) {
            Ui.text(ctx, Ui.fit(lines[i], rw), rx, y + 12 + i * 13, Theme.TEXT);
        }
        int cy = y + 12 + lines.length * 13 + 6;
        if ("minecraft:overworld".equals(dim)) {
            Ui.text(ctx, Ui.t("quickpanel.coords.to_nether_label"), rx, cy, Theme.MUTED);
            // floorDiv rounds toward negative infinity: bx -9 gives -2, where plain division would
            // give -1. Dimensions other than these two show no conversion line.
            Ui.text(ctx, Ui.fit(Ui.t("quickpanel.coords.to_nether", Math.floorDiv(bx, 8), Math.floorDiv(bz, 8)), rw),
                    rx, cy + 11, Theme.GOLD);
        } else if ("minecraft:the_nether".equals(dim)) {
            Ui.text(ctx, Ui.t("quickpanel.coords.to_overworld_label"), rx, cy, Theme.MUTED);
            // Nether to overworld multiplies by 8, so 12 becomes 96.
            Ui.text(ctx, Ui.fit(Ui.t("quickpanel.coords.to_overworld", bx * 8, bz * 8), rw),
                    rx, cy + 11, Theme.GOLD);
        }

        // Wall-clock check against the deadline set by the copy button.
        if (System.currentTimeMillis() < copiedUntil) {
            Ui.text(ctx, Ui.t("quickpanel.common.copied"), x + 8, y + h - 38, Theme.accent());
        }
    }
}
