/*
 * Defines the fixed texture identifiers for the UI, each built once when the class initialises.
 * gui() turns a short name into the path textures/gui/<name>.png and passes it to QuickPanel.id.
 * The constants fall into panel and background textures, widget appearances with separate state
 * variants, and icons; for example, Ui.separator draws SEPARATOR and CoordinatesPage puts
 * ICON_COPY and ICON_WAYPOINTS on its buttons.
 */
package dev.quickpanel.gui;

import dev.quickpanel.QuickPanel;

import net.minecraft.class_2960;

/** Feste UI-Texturen. */
public final class Textures {
    /**
     * Only static constants; no instances.
     */
    private Textures() {}

    /**
     * For example, "button_normal" becomes QuickPanel.id("textures/gui/button_normal.png").
     * Several constant names differ from their file names (BTN_ versus button_, CHECK_ versus
     * checkbox_), so renaming an image means editing the string here, not the field name.
     */
    private static class_2960 gui(String name) {
        return QuickPanel.id("textures/gui/" + name + ".png");
    }

    public static final class_2960 PANEL_WINDOW     = gui("panel_window");
    public static final class_2960 PANEL_INNER     = gui("panel_inner");
    public static final class_2960 BG_TILE         = gui("bg_tile");
    /**
     * Each widget state is its own image rather than a region of one shared sheet, so every
     * variant listed needs its own PNG under textures/gui.
     */
    public static final class_2960 BTN_NORMAL      = gui("button_normal");
    public static final class_2960 BTN_HOVER       = gui("button_hover");
    public static final class_2960 BTN_PRESSED     = gui("button_pressed");
    public static final class_2960 BTN_DISABLED    = gui("button_disabled");
    public static final class_2960 TAB_NORMAL      = gui("tab_normal");
    public static final class_2960 TAB_HOVER       = gui("tab_hover");
    public static final class_2960 TAB_SELECTED    = gui("tab_selected");
    public static final class_2960 SLIDER_TRACK    = gui("slider_track");
    public static final class_2960 SLIDER_HANDLE   = gui("slider_handle");
    public static final class_2960 SLIDER_HANDLE_HOVER = gui("slider_handle_hover");
    public static final class_2960 CHECK_OFF       = gui("checkbox_off");
    public static final class_2960 CHECK_OFF_HOVER = gui("checkbox_off_hover");
    public static final class_2960 CHECK_ON        = gui("checkbox_on");
    public static final class_2960 CHECK_ON_HOVER  = gui("checkbox_on_hover");
    public static final class_2960 FIELD           = gui("field");
    public static final class_2960 FIELD_FOCUS     = gui("field_focus");
    public static final class_2960 ROW             = gui("row");
    public static final class_2960 ROW_HOVER       = gui("row_hover");
    public static final class_2960 ROW_SELECTED    = gui("row_selected");
    public static final class_2960 SCROLL_TRACK    = gui("scroll_track");
    public static final class_2960 SCROLL_THUMB    = gui("scroll_thumb");
    public static final class_2960 SEPARATOR       = gui("separator");
    public static final class_2960 DIAMOND         = gui("diamond");
    public static final class_2960 SWATCH          = gui("swatch");
    public static final class_2960 SWATCH_SELECTED = gui("swatch_selected");

    /**
     * The icon set; each entry is a separate PNG with the icon_ prefix.
     */
    public static final class_2960 ICON_OVERVIEW    = gui("icon_overview");
    public static final class_2960 ICON_COORDINATES = gui("icon_coordinates");
    public static final class_2960 ICON_TIME        = gui("icon_time");
    public static final class_2960 ICON_WAYPOINTS   = gui("icon_waypoints");
    public static final class_2960 ICON_NOTES       = gui("icon_notes");
    public static final class_2960 ICON_SETTINGS    = gui("icon_settings");
    public static final class_2960 ICON_CLOSE       = gui("icon_close");
    public static final class_2960 ICON_PLUS        = gui("icon_plus");
    public static final class_2960 ICON_COPY        = gui("icon_copy");
    public static final class_2960 ICON_TRASH       = gui("icon_trash");
    public static final class_2960 ICON_EDIT        = gui("icon_edit");
}
