/*
 * Textured button that picks a nine-slice background from its style and state, overlays a fading
 * hover glow driven by Anim, and lays out an optional 16 px icon and a width-fitted label. The
 * confirm factory builds a two-press danger button by setting the armed supplier and the
 * beforeRender hook, which render runs first each frame to expire the armed state. The style, icon
 * and selected setters return this for chaining.
 */
package dev.quickpanel.gui.widget;

import dev.quickpanel.data.Config;
import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;

import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** Themeable, layered button drawn entirely from textures. */
public class QpButton extends class_4185 {
    public enum Style { NORMAL, TAB, DANGER }

    private Style style = Style.NORMAL;
    private boolean selected;
    private class_2960 icon;
    private Runnable beforeRender;
    private BooleanSupplier armed = () -> false;
    private final Anim anim = new Anim();

    public QpButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message, onPress, field_40754);
    }

    public QpButton style(Style style) {
        this.style = style;
        return this;
    }

    public QpButton icon(class_2960 texture) {
        this.icon = texture;
        return this;
    }

    public QpButton selected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /** Two-press arming button: shows {@code confirm} for 3 s; pressing again in that time runs the action. */
    public static QpButton confirm(int x, int y, int w, int h, class_2561 label, class_2561 confirm, Runnable action) {
        // One-element arrays give the lambdas shared mutable state and a reference to the button
        // before it exists; an armedUntil of 0 means disarmed.
        final long[] armedUntil = {0};
        final QpButton[] self = new QpButton[1];
        self[0] = new QpButton(x, y, w, h, label, button -> {
            long now = System.currentTimeMillis();
            // Example: a press at t=10000 ms arms until 13000; a second press at 12000 runs the
            // action and restores the label, while one at 13500 just re-arms.
            if (now < armedUntil[0]) {
                armedUntil[0] = 0;
                self[0].method_25355(label);
                action.run();
            } else {
                armedUntil[0] = now + 3000;
                self[0].method_25355(confirm);
            }
        });
        self[0].style = Style.DANGER;
        self[0].armed = () -> armedUntil[0] != 0;
        // Expiry is only noticed when the button renders, which is also when the label goes back
        // to the original.
        self[0].beforeRender = () -> {
            if (armedUntil[0] != 0 && System.currentTimeMillis() >= armedUntil[0]) {
                armedUntil[0] = 0;
                self[0].method_25355(label);
            }
        };
        return self[0];
    }

    @Override
    public void method_75752(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (beforeRender != null) {
            beforeRender.run();
        }
        boolean hovered = method_49606();
        boolean pressed = hovered && field_22763 && Gfx.mouseDown();
        boolean isArmed = armed.getAsBoolean();

        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        int h = method_25364();

        class_2960 tex;
        // Tabs only distinguish selected, hovered and normal; other styles rank disabled, then
        // pressed, then hovered or focused.
        if (style == Style.TAB) {
            tex = selected ? Textures.TAB_SELECTED : hovered ? Textures.TAB_HOVER : Textures.TAB_NORMAL;
        } else if (!field_22763) {
            tex = Textures.BTN_DISABLED;
        } else if (pressed) {
            tex = Textures.BTN_PRESSED;
        } else if (hovered || method_25370()) {
            tex = Textures.BTN_HOVER;
        } else {
            tex = Textures.BTN_NORMAL;
        }
        Gfx.nine(ctx, tex, x, y, w, h, 16, 16, 3);

        // Hover glow
        float fade = anim.update(hovered && field_22763);
        // The glow is inset 3 px on each side, so buttons 6 px or smaller in either dimension skip
        // it.
        if (fade > 0 && Config.settings().animations && w > 6 && h > 6) {
            int rgb = style == Style.DANGER || isArmed ? 0xE06C6C : Theme.accentRgb();
            // Alpha scales with the fade, e.g. a fade of 0.5 while pressed gives 24.
            int alpha = (int) (fade * (pressed ? 48 : 30));
            ctx.method_25294(x + 3, y + 3, x + w - 3, y + h - 3, Theme.withAlpha(rgb, alpha));
        }

        int color;
        if (!field_22763) {
            color = Theme.DISABLED;
        } else if (isArmed || style == Style.DANGER && hovered) {
            color = Theme.DANGER;
        } else if (selected) {
            color = Theme.accent();
        } else if (hovered) {
            color = 0xFFFFFFFF;
        } else {
            color = Theme.TEXT;
        }
        String label = method_25369().getString();
        // Centres 8 px text vertically, e.g. h=20 puts it at y+6; pressing nudges the content down
        // 1 px.
        int textY = y + (h - 8) / 2;
        int pressOffset = pressed ? 1 : 0;
        if (icon != null && label.isEmpty()) {
            Gfx.icon(ctx, icon, x + (w - 16) / 2, y + (h - 16) / 2 + pressOffset);
        } else if (icon != null) {
            Gfx.icon(ctx, icon, x + 4, y + (h - 16) / 2 + pressOffset);
            // Text starts 24 px in (4 px margin, 16 px icon, 4 px gap) and gets w-28 to keep a 4
            // px right margin; tabs left-align it, other styles centre it in that space.
            int tx = x + 24;
            if (style == Style.TAB) {
                Ui.text(ctx, Ui.fit(label, w - 28), tx, textY + pressOffset, color);
            } else {
                String fitted = Ui.fit(label, w - 28);
                Ui.text(ctx, fitted, tx + Math.max(0, (w - 28 - Ui.width(fitted)) / 2),
                        textY + pressOffset, color);
            }
        } else {
            String fitted = Ui.fit(label, w - 8);
            Ui.text(ctx, fitted, x + (w - Ui.width(fitted)) / 2, textY + pressOffset, color);
        }
    }
}
