/*
 * Plain settings object that Config reads from and writes to settings.json; the field initializers
 * are the defaults. sanitize repairs whatever was read: non-finite or out-of-range numbers, null
 * fields, and per-element entries, which element creates on demand from each type's
 * defaultEnabled.
 */
package dev.quickpanel.data;

import dev.quickpanel.hud.HudElementType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Settings {

    public static final int CURRENT_VERSION = 1;

    public int version = CURRENT_VERSION;

    public boolean hudEnabled = true;
    /** HUD element scale multiplier. */
    public float hudScale = 1.0f;
    /** HUD opacity (0..1). */
    public float hudOpacity = 0.55f;
    public boolean animations = true;
    public boolean dimBackground = true;
    public Accent accent = Accent.TEAL;
    /** Per-element config, keyed by {@code HudElementType#id}. */
    public Map<String, ElementConfig> elements = new LinkedHashMap<>();

    /** The accent colors. */
    public enum Accent {
        TEAL(0x3FD0C2),
        GOLD(0xE0B04F),
        SILVER(0xC9D1D9);

        public final int rgb;

        Accent(int rgb) {
            this.rgb = rgb;
        }
    }

    public static final class ElementConfig {
        public boolean enabled;
        /** Fraction of the screen width/height; null means the default position. */
        public Double x;
        public Double y;
    }

    /** Returns the element's config, creating defaults (enabled per the type) on access. */
    public ElementConfig element(HudElementType type) {
        return elements.computeIfAbsent(type.id, key -> {
            ElementConfig config = new ElementConfig();
            config.enabled = type.defaultEnabled;
            return config;
        });
    }

    /** Repairs and clamps loaded values. */
    public void sanitize() {
        // Non-finite values are reset first because Math.min and Math.max return NaN for a NaN
        // input, which the clamp would keep.
        if (!Float.isFinite(hudScale)) {
            hudScale = 1.0f;
        }
        // Clamped to 0.5..2.0, e.g. 3.0 becomes 2.0 and 0.2 becomes 0.5.
        hudScale = Math.max(0.5f, Math.min(2.0f, hudScale));

        if (!Float.isFinite(hudOpacity)) {
            hudOpacity = 0.55f;
        }
        hudOpacity = Math.max(0.0f, Math.min(1.0f, hudOpacity));

        if (accent == null) {
            accent = Accent.TEAL;
        }
        if (elements == null) {
            elements = new LinkedHashMap<>();
        }
        // After this loop every HudElementType has a non-null entry; null entries are dropped and
        // rebuilt with defaults.
        for (HudElementType type : HudElementType.values()) {
            if (elements.containsKey(type.id) && elements.get(type.id) == null) {
                elements.remove(type.id);
            }
            ElementConfig c = element(type);
            // Positions are kept only as a pair: x 0.4 with y 1.5 resets both to null, the default
            // position.
            if (!isFraction(c.x) || !isFraction(c.y)) {
                c.x = null;
                c.y = null;
            }
        }
        // Stamped so the next save records the current format.
        version = CURRENT_VERSION;
    }

    private static boolean isFraction(Double d) {
        return d != null && !d.isNaN() && !d.isInfinite() && d >= 0.0 && d <= 1.0;
    }
}
