/*
 * Text field that draws its own nine-slice frame, swapping to the focus texture when focused, then
 * has the superclass draw the text inside it.
 */
package dev.quickpanel.gui.widget;

import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;

/** Themed single-line text field with a drawn placeholder. */
public final class QpTextField extends class_342 {
    public QpTextField(class_327 textRenderer, int x, int y, int width, int height,
                       class_2561 placeholder) {
        super(textRenderer, x, y, width, height, class_2561.method_43473());
        method_47404(placeholder);
    }

    @Override
    public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        Gfx.nine(ctx, method_25370() ? Textures.FIELD_FOCUS : Textures.FIELD,
                method_46426(), method_46427(), method_25368(), method_25364(), 12, 12, 2);
        int ox = method_46426();
        int oy = method_46427();
        int ow = method_25368();
        int oh = method_25364();
        // Bounds are shrunk to a 4 px inset with 8 px text centred vertically only for the
        // superclass draw, then restored so later layout and mouse checks see the full box.
        method_1858(false);
        method_46421(ox + 4);
        method_46419(oy + (oh - 8) / 2);
        method_25358(ow - 8);
        super.method_48579(ctx, mouseX, mouseY, delta);
        method_46421(ox);
        method_46419(oy);
        method_25358(ow);
        method_1858(true);
    }
}
