/*
 * Provides static text helpers around the client font and translation lookup, for drawing,
 * aligning, scaling, truncating and wrapping strings. Each helper fetches the font through font()
 * on every call instead of keeping a reference.
 */
package dev.quickpanel.gui;

import java.util.List;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5481;

/** Text-/Mess-Helfer fuer die UI. */
public final class Ui {
    private Ui() {}

    public static class_327 font() {
        return class_310.method_1551().field_1772;
    }

    /**
     * Forwards the key and format arguments to class_1074.method_4662; callers such as
     * CoordinatesPage pass numbers and strings to fill the placeholders.
     */
    public static String t(String key, Object... args) {
        return class_1074.method_4662(key, args);
    }

    public static int width(String s) {
        return font().method_1727(s);
    }

    public static void text(class_332 ctx, String s, int x, int y, int color) {
        ctx.method_51433(font(), s, x, y, color, true);
    }

    public static void textRight(class_332 ctx, String s, int rightX, int y, int color) {
        // The right edge is fixed, so the start is rightX minus the measured width.
        ctx.method_51433(font(), s, rightX - width(s), y, color, true);
    }

    public static void textCenter(class_332 ctx, String s, int centerX, int y, int color) {
        // Integer halving: a 51-wide string centred at 100 starts at 75.
        ctx.method_51433(font(), s, centerX - width(s) / 2, y, color, true);
    }

    /** Text skaliert — fuer grosse Zahlen. */
    public static void textScaled(class_332 ctx, String s, int x, int y, float scale, int color) {
        // Translating before scaling keeps the text origin at (x, y) while the glyphs grow; at
        // scale 2, a 10-wide string covers 20 pixels. The pop undoes both steps for later draws.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51433(font(), s, 0, 0, color, true);
        ctx.method_51448().popMatrix();
    }

    /** Kuerzt den Text mit "..." auf maxWidth; null oder eine Breite <= 0 ergibt "". */
    public static String fit(String s, int maxWidth) {
        if (s == null) {
            return "";
        }
        if (maxWidth <= 0) {
            return "";
        }
        if (width(s) <= maxWidth) {
            return s;
        }
        String ellipsis = "...";
        // Reserves room for the ellipsis; method_27523 trims s to the remaining width so that
        // trimmed text plus "..." still fits maxWidth, and if the ellipsis alone does not fit, the
        // result is empty.
        int avail = maxWidth - width(ellipsis);
        if (avail <= 0) {
            return "";
        }
        return font().method_27523(s, avail) + ellipsis;
    }

    /** Zeilenumbruch; zeichnet hoechstens maxLines Zeilen und gibt deren Anzahl zurueck. */
    public static int wrap(class_332 ctx, String s, int x, int y, int maxWidth, int color, int maxLines) {
        List<class_5481> lines = font().method_1728(class_2561.method_43470(s), maxWidth);
        // Lines beyond maxLines are dropped; lines step by 10 pixels, so a caller can advance y by
        // the returned count times 10.
        int n = Math.min(lines.size(), maxLines);
        for (int i = 0; i < n; i++) {
            ctx.method_51430(font(), lines.get(i), x, y + i * 10, color, true);
        }
        return n;
    }

    public static void separator(class_332 ctx, int x, int y, int w) {
        // The separator is always 3 pixels tall; only its width varies.
        Gfx.full(ctx, Textures.SEPARATOR, x, y, w, 3, 8, 3);
    }
}
