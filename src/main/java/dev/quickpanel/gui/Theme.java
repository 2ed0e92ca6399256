package dev.quickpanel.gui;

import dev.quickpanel.data.Config;

/** Farben und Akzent-Mischungen (Akzent reagiert auf settings.accent.rgb). */
public final class Theme {
    private Theme() {}

    public static final int TEXT     = 0xFFE6E8EA;
    public static final int MUTED    = 0xFF8A9199;
    public static final int GOLD     = 0xFFD9A441;
    public static final int TEAL     = 0xFF3FD0C2;
    public static final int DANGER   = 0xFFE06C6C;
    public static final int WARN     = 0xFFE0A84F;
    public static final int DISABLED = 0xFF5B636D;

    /** Akzent-Basisfarbe RGB — aus den Settings. */
    public static int accentRgb() {
        return Config.settings().accent.rgb;
    }

    /** Akzent mit voller Deckkraft (0xAARRGGBB). */
    public static int accent() {
        // Alpha is forced to 0xFF whatever the stored value holds in its top byte.
        return 0xFF000000 | accentRgb();
    }

    /** Dieselbe Farbe mit gesetztem alpha (0–255). */
    public static int withAlpha(int rgb, int alpha) {
        // Alpha is masked to 8 bits, so 256 wraps to 0. For example, withAlpha(0xFFFFFF, 70) gives
        // 0x46FFFFFF.
        return ((alpha & 0xFF) << 24) | (rgb & 0xFFFFFF);
    }
}
