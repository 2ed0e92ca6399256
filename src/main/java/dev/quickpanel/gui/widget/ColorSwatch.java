/*
 * Draws a 14 px swatch button: an opaque colour fill, a light tint on hover while unselected, then
 * a frame texture chosen by the selected supplier, which is polled every frame.
 */
package dev.quickpanel.gui.widget;

import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;

import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** A small filled square showing one colour, outlined when active. */
public final class ColorSwatch extends class_4185 {
    private final int color;
    private final BooleanSupplier selected;

    public ColorSwatch(int x, int y, int color, BooleanSupplier selected, class_4185.class_4241 onPress) {
        // The message is the colour's low 24 bits as hex, so 0x12AB34 gives "#12AB34".
        super(x, y, 14, 14, class_2561.method_43470(String.format("#%06X", color & 0xFFFFFF)), onPress,
                field_40754);
        this.color = color;
        this.selected = selected;
    }

    @Override
    public void method_75752(class_332 ctx, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        // Alpha is forced to full so colours passed without an alpha byte still show.
        ctx.method_25294(x + 2, y + 2, x + 12, y + 12, 0xFF000000 | color);
        if (method_49606() && !selected.getAsBoolean()) {
            ctx.method_25294(x + 2, y + 2, x + 12, y + 12, 0x30FFFFFF);
        }
        Gfx.full(ctx, selected.getAsBoolean() ? Textures.SWATCH_SELECTED : Textures.SWATCH,
                x, y, 14, 14, 14, 14);
    }
}
