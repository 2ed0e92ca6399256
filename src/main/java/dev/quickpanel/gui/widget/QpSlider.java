/*
 * Slider that keeps its position as a 0 to 1 fraction, maps it to a value between min and max,
 * snaps that value to the step on each value change and reports it to onChange, showing the
 * formatted value right of the label above a filled track.
 */
package dev.quickpanel.gui.widget;

import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;

import java.util.function.Consumer;
import java.util.function.DoubleFunction;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;

/** Pixel-art slider: themed track with a live accent fill. */
public final class QpSlider extends class_357 {
    private final String label;
    private final double min;
    private final double max;
    private final double step;
    private final DoubleFunction<String> format;
    private final Consumer<Double> onChange;

    public QpSlider(int x, int y, int width, String label, double min, double max, double step,
                    double initial, DoubleFunction<String> format, Consumer<Double> onChange) {
        // The initial value becomes a fraction, e.g. min 0, max 10 and initial 2.5 give 0.25.
        super(x, y, width, 24, class_2561.method_43473(), (initial - min) / (max - min));
        this.label = label;
        this.min = min;
        this.max = max;
        this.step = step;
        this.format = format;
        this.onChange = onChange;
        method_25346();
    }

    private double actual() {
        return min + field_22753 * (max - min);
    }

    @Override
    protected void method_25346() {
        // If this runs while the superclass constructor is still running, the fields are not yet
        // assigned, so it returns and the constructor's own call sets the text.
        if (format == null) {
            return;
        }
        method_25355(class_2561.method_43470(format.apply(actual())));
    }

    @Override
    protected void method_25344() {
        double v = actual();
        v = Math.round(v / step) * step;
        // Clamping covers rounding past the ends, e.g. max 1 with step 0.4 rounds 1.0 up to 1.2,
        // which becomes 1.
        v = Math.max(min, Math.min(max, v));
        // Snap the stored position to the stepped value
        this.field_22753 = (v - this.min) / (this.max - this.min);
        onChange.accept(v);
    }

    @Override
    public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        Ui.text(ctx, label, x, y, field_22763 ? Theme.TEXT : Theme.DISABLED);
        Ui.textRight(ctx, method_25369().getString(), x + w, y,
                field_22763 ? Theme.accent() : Theme.DISABLED);

        int trackY = y + 12;
        Gfx.nine(ctx, Textures.SLIDER_TRACK, x, trackY, w, 8, 16, 8, 3);
        int inner = w - 4;
        // The fill spans the track's inner width, e.g. w=104 at position 0.25 fills 25 of 100 px,
        // with a 1 px accent line along its top.
        int fill = (int) Math.round(inner * field_22753);
        if (fill > 0) {
            ctx.method_25294(x + 2, trackY + 2, x + 2 + fill, trackY + 6, Theme.withAlpha(0x1B8A8F, 255));
            ctx.method_25294(x + 2, trackY + 2, x + 2 + fill, trackY + 3, Theme.withAlpha(Theme.accentRgb(), 180));
        }
        // The 8 px handle travels from x to x+w-8.
        int handleX = x + (int) Math.round((w - 8) * field_22753);
        boolean hot = (method_49606() || method_25370()) && field_22763;
        Gfx.full(ctx, hot ? Textures.SLIDER_HANDLE_HOVER : Textures.SLIDER_HANDLE,
                handleX, y + 8, 8, 16, 8, 16);
    }
}
