/*
 * Draws everything in renderBack and creates no widgets. It covers three cases: world not ready, a
 * dimension without a day cycle (showing only the world age), and the full clock with its readings
 * and a day-progress bar.
 */
package dev.quickpanel.gui.page;

import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;
import dev.quickpanel.util.Format;
import dev.quickpanel.util.WorldInfo;

import net.minecraft.class_332;

/**
 * World clock page: a large 24-hour clock, 12-hour reading, phase, day and
 * world age, and a day-progress bar with the four daily marks.
 */
public final class TimePage extends Page {

    public TimePage(DashboardScreen screen) {
        super(screen);
    }

    /**
     * Intentionally empty because the page has no widgets.
     */
    @Override
    protected void build() {
    }

    @Override
    public void renderBack(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (!WorldInfo.ready()) {
            Ui.textCenter(ctx, Ui.t("quickpanel.common.unavailable"), x + w / 2, y + h / 2 - 4, Theme.MUTED);
            return;
        }
        if (!WorldInfo.hasDayCycle()) {
            Ui.textCenter(ctx, Ui.t("quickpanel.time.no_cycle", WorldInfo.currentDimensionName()),
                    x + w / 2, y + 40, Theme.WARN);
            Ui.text(ctx, Ui.t("quickpanel.time.age", Format.duration(WorldInfo.worldAge())), x + 12, y + 70, Theme.TEXT);
            return;
        }

        long tod = WorldInfo.timeOfDay();
        // floorMod keeps dayTick in 0..23999 even for negative input. For example, 30000 becomes
        // 6000.
        long dayTick = Math.floorMod(tod, 24000L);

        Ui.textScaled(ctx, Format.clock24(tod), x + 12, y + 12, 3.0f, Theme.accent());
        Ui.text(ctx, Format.clock12(tod), x + 12, y + 42, Theme.MUTED);

        int rx = x + 130;
        Ui.text(ctx, Ui.t("quickpanel.time.phase", Ui.t("quickpanel.phase." + Format.phase(tod))), rx, y + 14, Theme.GOLD);
        Ui.text(ctx, Ui.t("quickpanel.time.day", WorldInfo.dayCount()), rx, y + 27, Theme.TEXT);
        Ui.text(ctx, Ui.t("quickpanel.time.tick", dayTick), rx, y + 40, Theme.TEXT);
        Ui.text(ctx, Ui.t("quickpanel.time.age", Format.duration(WorldInfo.worldAge())), rx, y + 53, Theme.TEXT);

        // day progress bar + marks
        int bx = x + 12;
        int bw = w - 24;
        int by = y + 84;
        Gfx.nine(ctx, Textures.SLIDER_TRACK, bx, by, bw, 8, 16, 8, 3);
        int inner = bw - 4;
        // Proportional to the day. For example, inner=276 and dayTick=6000 give fill=69.
        int fill = (int) (inner * (dayTick / 24000.0));
        ctx.method_25294(bx + 2, by + 2, bx + 2 + fill, by + 6, 0xFF1B8A8F);
        // A 2px gold marker at the end of the fill, extending 3px above and below the 8px bar.
        ctx.method_25294(bx + 1 + fill, by - 3, bx + 3 + fill, by + 11, Theme.GOLD);

        String[] labels = {"sunrise", "noon", "sunset", "midnight"};
        for (int i = 0; i < 4; i++) {
            int qx = bx + 2 + inner * i / 4;
            ctx.method_25294(qx, by + 10, qx + 1, by + 14, Theme.MUTED);
            String label = Ui.t("quickpanel.time.mark." + labels[i]);
            // The first label is left-aligned to the bar start so it cannot overhang the left
            // edge, and the others are centred on their mark.
            int lx = i == 0 ? bx : qx - Ui.width(label) / 2;
            Ui.text(ctx, label, lx, by + 16, Theme.MUTED);
        }
    }
}
