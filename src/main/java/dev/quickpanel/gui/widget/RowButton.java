/*
 * List row button that draws a nine-slice row background, selected over hovered over plain, then
 * hands its bounds and both flags to a Painter for the content; the selected supplier is read each
 * frame.
 */
package dev.quickpanel.gui.widget;

import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;

import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** A themed list row whose content is painted by a callback. */
public final class RowButton extends class_4185 {

    /** Paints a row's content. */
    @FunctionalInterface
    public interface Painter {
        /**
         * Receives the row's full bounds rather than an inset area, and is called after the
         * background so its drawing lands on top.
         */
        void paint(class_332 ctx, int x, int y, int width, int height, boolean hovered, boolean selected);
    }

    private final BooleanSupplier selected;
    private final Painter painter;

    public RowButton(int x, int y, int width, int height, class_4185.class_4241 onPress, BooleanSupplier selected,
                     Painter painter) {
        // The message stays empty and is never drawn; the row's content comes from the painter.
        super(x, y, width, height, class_2561.method_43473(), onPress, field_40754);
        this.selected = selected;
        this.painter = painter;
    }

    @Override
    public void method_75752(class_332 ctx, int mouseX, int mouseY, float delta) {
        boolean sel = selected.getAsBoolean();
        boolean hovered = method_49606();
        class_2960 tex = sel ? Textures.ROW_SELECTED : hovered ? Textures.ROW_HOVER : Textures.ROW;
        Gfx.nine(ctx, tex, method_46426(), method_46427(), method_25368(), method_25364(), 8, 8, 2);
        painter.paint(ctx, method_46426(), method_46427(), method_25368(), method_25364(), hovered, sel);
    }
}
