/*
 * Holds static helpers that build widgets; multiline assembles a multi-line text box through its
 * builder, then applies the length limit, the initial text and the change listener.
 */
package dev.quickpanel.gui.widget;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_7529;

/** Small widget construction helpers. */
public final class Compat {
    private Compat() {}

    /** Builds a multi-line text box with the given placeholder, initial text and change listener. */
    public static class_7529 multiline(class_327 tr, int x, int y, int w, int h,
                                       class_2561 placeholder, String text, int maxLength,
                                       Consumer<String> onChange) {
        class_7529 field = class_7529.method_71507()
                .method_71508(x)
                .method_71512(y)
                .method_71510(placeholder)
                .method_71513(false)
                .method_71515(false)
                .method_71509(tr, w, h, class_2561.method_43473());
        // The listener is attached after the initial text is set, so this helper never sends that
        // text to onChange.
        field.method_44402(maxLength);
        field.method_44400(text);
        field.method_44401(onChange);
        return field;
    }
}
