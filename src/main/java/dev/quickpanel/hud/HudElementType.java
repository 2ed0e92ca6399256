package dev.quickpanel.hud;

/**
 * The built-in HUD elements QuickPanel can render, each on its own line.
 */
public enum HudElementType {
    /**
     * Declaration order is the default stacking order, and each ordinal indexes HudState's line
     * cache, so reordering changes both.
     */
    COORDS("coords", true),
    DIMENSION("dimension", true),
    TIME("time", true),
    DAY("day", false),
    FACING("facing", true),
    BIOME("biome", false);

    public final String id;
    public final boolean defaultEnabled;

    HudElementType(String id, boolean defaultEnabled) {
        this.id = id;
        this.defaultEnabled = defaultEnabled;
    }

    public String labelKey() {
        return "quickpanel.element." + id;
    }
}
