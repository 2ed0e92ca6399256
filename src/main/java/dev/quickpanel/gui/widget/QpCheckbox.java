/*
 * Checkbox button 16 px tall that flips its checked flag on each press and passes the new value to
 * the listener, then draws a 14 px box texture for the checked and hover state beside a fitted
 * label.
 */
package dev.quickpanel.gui.widget;

import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** 16 px themed pixel-art checkbox with a trailing label. */
public final class QpCheckbox extends class_4185 {

    /**
     * Holds the flag and listener outside the instance because the press lambda must capture them
     * before super returns and this becomes usable.
     */
    private static final class State {
        boolean checked;
        Consumer<Boolean> listener;
    }

    private final State state;

    private QpCheckbox(int x, int y, int width, class_2561 label, State state) {
        super(x, y, width, 16, label, button -> {
            state.checked = !state.checked;
            // The listener is called on every toggle, so a null onChange throws here.
            state.listener.accept(state.checked);
        }, field_40754);
        this.state = state;
    }

    public static QpCheckbox create(int x, int y, int width, class_2561 label, boolean initial,
                                    Consumer<Boolean> onChange) {
        State state = new State();
        state.checked = initial;
        state.listener = onChange;
        return new QpCheckbox(x, y, width, label, state);
    }

    public boolean isChecked() {
        return state.checked;
    }

    @Override
    public void method_75752(class_332 ctx, int mouseX, int mouseY, float delta) {
        boolean hovered = method_49606() && field_22763;
        class_2960 tex = state.checked
                ? (hovered ? Textures.CHECK_ON_HOVER : Textures.CHECK_ON)
                : (hovered ? Textures.CHECK_OFF_HOVER : Textures.CHECK_OFF);
        // The 14 px box sits 1 px down to centre it in the 16 px height; the label starts at x+20
        // and is fitted to width-20.
        Gfx.full(ctx, tex, method_46426(), method_46427() + 1, 14, 14, 14, 14);
        int color = !field_22763 ? Theme.DISABLED : hovered ? 0xFFFFFFFF : Theme.TEXT;
        Ui.text(ctx, Ui.fit(method_25369().getString(), method_25368() - 20), method_46426() + 20,
                method_46427() + 4, color);
    }
}
