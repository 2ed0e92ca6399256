/*
 * Lays out and paints a waypoint page that switches between a scrollable list and an editor form,
 * rebuilding its widgets through screen.refresh() whenever the mode, selection or scroll offset
 * changes. build() dispatches on the mode, and the build methods record geometry and button
 * references that renderList, renderEdit and scrolled read back later, so a build has to run
 * before painting or scrolling relies on them. The editor keeps its values as strings in the
 * d-prefixed fields, which the setter callbacks passed to textField write on each edit. save
 * parses those strings, fills a new or existing Waypoint, hands it to WaypointManager and returns
 * to the list. Button enablement is recomputed on every paint rather than at build time.
 */
package dev.quickpanel.gui.page;

import dev.quickpanel.data.Waypoint;
import dev.quickpanel.data.WaypointManager;
import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;
import dev.quickpanel.gui.widget.ColorSwatch;
import dev.quickpanel.gui.widget.QpButton;
import dev.quickpanel.gui.widget.QpTextField;
import dev.quickpanel.gui.widget.RowButton;
import dev.quickpanel.util.Format;
import dev.quickpanel.util.WorldInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The waypoints page. Two sub modes: a list and an editor. The list owns the scrolling (the rows
 * are paged manually), and the editor is a set of plain fields that save name, coordinates,
 * dimension, colour and description.
 *
 * The list shows a distance only for waypoints in the dimension the player is standing in, and
 * labels the rest rather than showing a number computed across dimensions.
 */
public final class WaypointsPage extends Page {

    /**
     * Picks which build and render path runs; a change only shows after screen.refresh() rebuilds
     * the widgets.
     */
    private enum Mode { LIST, EDIT }

    /**
     * Row pitch in pixels: each row button is ROW_H - 2 tall, which leaves a 2 pixel gap between
     * rows.
     */
    private static final int ROW_H = 26;

    /** The colours offered for a waypoint. */
    private static final int[] PALETTE = {
            0xE04F4F, 0xE0804F, 0xE0B04F, 0xA6D94F,
            0x4FD07A, 0x3FD0C2, 0x4FA6E0, 0x4F6FE0,
            0x8F5FE0, 0xD95FC0, 0xF0F0F0, 0x8A9199
    };

    /**
     * Dimensions the cycle button always offers; dimensionChoices appends the player's dimension
     * and the edited one when they are not among these.
     */
    private static final String[] BASE_DIMENSIONS = {
            "minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"
    };

    private Mode mode = Mode.LIST;

    /** The waypoint shown highlighted in the list, by id. */
    private String selectedId;

    /** Index of the first visible row, maintained by mouse wheel scrolling. */
    private int scroll;

    // Editor state, held as strings so partially typed values survive a rebuild.
    private boolean creating;
    /**
     * Id of the waypoint being edited, null when creating; save looks it up again instead of
     * keeping the object, so a waypoint removed in the meantime is saved as a new one.
     */
    private String editId;
    private String dName = "";
    private String dX = "0", dY = "0", dZ = "0";
    private String dDesc = "";
    private String dDim = "minecraft:overworld";
    /**
     * Default colour, the same palette entry that prepareCreate resets to.
     */
    private int dColor = PALETTE[5];

    /**
     * References into the current widget set, cleared at the start of every build so the render
     * methods see null for buttons that belong to the other mode.
     */
    private QpButton editBtn, copyBtn, deleteBtn;
    private QpButton saveBtn;
    private QpTextField nameField;

    // Geometry computed during build, read back when painting.
    private int listX, listY, listW, listH, visibleRows;
    /**
     * Wall clock time in milliseconds until which the copied notice is painted.
     */
    private long copiedUntil;

    public WaypointsPage(DashboardScreen screen) {
        super(screen);
    }

    /** Opens the editor for a new waypoint at the player's current position. */
    public void prepareCreate() {
        // Only resets state; the caller must refresh the screen to build the editor and then call
        // focusName, as the New button does.
        creating = true;
        editId = null;
        dName = "";
        dDesc = "";
        dColor = PALETTE[5];
        // Without a ready world the editor starts at 0, 0, 0 in the overworld.
        if (WorldInfo.ready()) {
            dX = String.valueOf(WorldInfo.blockX());
            dY = String.valueOf(WorldInfo.blockY());
            dZ = String.valueOf(WorldInfo.blockZ());
            dDim = WorldInfo.dimensionId();
        } else {
            dX = "0";
            dY = "0";
            dZ = "0";
            dDim = "minecraft:overworld";
        }
        mode = Mode.EDIT;
    }

    /** Gives focus to the name field once a fresh editor has been built. */
    public void focusName() {
        // nameField is non-null only after buildEdit has run, so calling this before the rebuild
        // does nothing.
        if (nameField != null) screen.focus(nameField);
    }

    /**
     * Copies the waypoint into the editor strings; the stored waypoint itself is untouched until
     * save.
     */
    private void startEdit(Waypoint wp) {
        creating = false;
        editId = wp.id;
        dName = wp.name;
        dX = String.valueOf(wp.x);
        dY = String.valueOf(wp.y);
        dZ = String.valueOf(wp.z);
        dDim = wp.dimension;
        dColor = wp.color;
        dDesc = wp.description;
        mode = Mode.EDIT;
        screen.refresh();
    }

    private Waypoint selected() {
        // Resolves the id through the manager on every call, so buttons and the detail strip
        // follow the stored data rather than a cached object.
        return selectedId == null ? null : WaypointManager.get(selectedId);
    }

    @Override
    protected void build() {
        nameField = null;
        editBtn = copyBtn = deleteBtn = null;
        saveBtn = null;
        if (mode == Mode.LIST) buildList();
        else buildEdit();
    }

    private void buildList() {
        int bx = x + 6, by = y + 6;
        screen.add(new QpButton(bx, by, 58, 18, class_2561.method_43471("quickpanel.common.new"),
                b -> {
                    prepareCreate();
                    screen.refresh();
                    focusName();
                }).icon(Textures.ICON_PLUS));
        editBtn = screen.add(new QpButton(bx + 61, by, 58, 18, class_2561.method_43471("quickpanel.common.edit"),
                b -> {
                    Waypoint wp = selected();
                    if (wp != null) startEdit(wp);
                }).icon(Textures.ICON_EDIT));
        copyBtn = screen.add(new QpButton(bx + 122, by, 58, 18, class_2561.method_43471("quickpanel.common.copy"),
                b -> {
                    Waypoint wp = selected();
                    if (wp == null) return;
                    // Copies the coordinates space separated, for example "100 64 -20".
                    WorldInfo.copyToClipboard(wp.x + " " + wp.y + " " + wp.z);
                    // The notice lasts 1.5 seconds and is checked in renderList.
                    copiedUntil = System.currentTimeMillis() + 1500L;
                }).icon(Textures.ICON_COPY));
        deleteBtn = screen.add(QpButton.confirm(bx + 183, by, 72, 18,
                class_2561.method_43471("quickpanel.common.delete"),
                class_2561.method_43471("quickpanel.common.confirm"),
                () -> {
                    // The selection can already be gone when the confirmed action runs, so it is
                    // checked again.
                    if (selectedId != null) {
                        WaypointManager.remove(selectedId);
                        selectedId = null;
                        screen.refresh();
                    }
                }).icon(Textures.ICON_TRASH));

        listX = x + 6;
        listY = y + 28;
        // The 8 extra pixels hold the scrollbar, drawn 2 pixels right of the list and 6 wide.
        listW = w - 12 - 8; // leave room for the scrollbar
        // Subtracts the 28 pixel toolbar, a 6 pixel margin and 26 pixels for the detail strip;
        // with h = 200 this gives 140, so 5 rows and listH = 130.
        int available = h - 28 - 6 - 26; // room under the list for the detail strip
        // At least one row is laid out even when the page is too short.
        visibleRows = Math.max(1, available / ROW_H);
        listH = visibleRows * ROW_H;

        List<Waypoint> items = WaypointManager.all();
        int maxScroll = Math.max(0, items.size() - visibleRows);
        // The item count can change between builds, so scroll is clamped to 0..items -
        // visibleRows; with 7 items and 5 rows it stays within 0..2.
        scroll = Math.max(0, Math.min(scroll, maxScroll));
        for (int i = 0; i < visibleRows && scroll + i < items.size(); i++) {
            Waypoint wp = items.get(scroll + i);
            // Each row captures its own waypoint and id; selection is compared by id so it
            // survives a rebuild.
            String id = wp.id;
            screen.add(new RowButton(listX, listY + i * ROW_H, listW, ROW_H - 2,
                    b -> selectedId = id,
                    () -> id.equals(selectedId),
                    (c, rx, ry, rw, rh, hov, sel) -> paintRow(c, wp, rx, ry, rw, rh, sel)));
        }
    }

    private void paintRow(class_332 c, Waypoint wp, int rx, int ry, int rw, int rh, boolean selected) {
        // Colour swatch.
        c.method_25294(rx + 5, ry + 4, rx + 9, ry + rh - 4, 0xFF000000 | wp.color);

        int tx = rx + 14;
        int right = rx + rw - 6;

        // A distance is only meaningful when the world is loaded and the waypoint is in the
        // player's dimension.
        boolean sameDimension = WorldInfo.ready()
                && Objects.equals(wp.dimension, WorldInfo.dimensionId());
        String rightText;
        int rightColor;
        if (sameDimension) {
            // The 0.5 offsets measure to the block's horizontal centre; for a waypoint at 10, 64,
            // 10 and a player at 10.5, 64, 13.5 the distance is 3.
            double dx = wp.x + 0.5 - WorldInfo.x();
            double dy = wp.y - WorldInfo.y();
            double dz = wp.z + 0.5 - WorldInfo.z();
            rightText = Format.distance(Math.sqrt(dx * dx + dy * dy + dz * dz));
            rightColor = Theme.accent();
        } else {
            rightText = Ui.t("quickpanel.wp.other_dimension");
            rightColor = Theme.WARN;
        }

        String name = wp.name.isEmpty() ? Ui.t("quickpanel.wp.unnamed") : wp.name;
        // The name is cut to leave room for the right-hand text plus an 8 pixel gap.
        Ui.text(c, Ui.fit(name, right - tx - Ui.width(rightText) - 8), tx, ry + 4,
                selected ? Theme.GOLD : Theme.TEXT);
        Ui.textRight(c, rightText, right, ry + 4, rightColor);

        String line2 = wp.x + ", " + wp.y + ", " + wp.z + "  |  " + WorldInfo.dimensionName(wp.dimension);
        Ui.text(c, Ui.fit(line2, right - tx), tx, ry + 14, Theme.MUTED);
    }

    // ---- Editor ----

    private static Integer parse(String s) {
        try {
            // Trimming lets padded input through; empty text or a lone minus sign, both allowed by
            // the field filter, give null.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String validate() {
        // Only the coordinates must parse; a blank name is allowed and save replaces it with a
        // default.
        if (parse(dX) == null || parse(dY) == null || parse(dZ) == null) {
            return Ui.t("quickpanel.wp.error_coords");
        }
        return null;
    }

    private List<String> dimensionChoices() {
        // Copied into an ArrayList because List.of returns an immutable list and entries may be
        // appended.
        List<String> l = new ArrayList<>(List.of(BASE_DIMENSIONS));
        String current = WorldInfo.dimensionId();
        if (current != null && !l.contains(current)) l.add(current);
        if (dDim != null && !l.contains(dDim)) l.add(dDim);
        return l;
    }

    private class_2561 dimensionLabel() {
        return class_2561.method_43470(Ui.t("quickpanel.wp.dimension", WorldInfo.dimensionName(dDim)));
    }

    private void buildEdit() {
        int fx = x + 8;
        int fw = w - 16;

        // Accepts an optional minus sign and up to 8 digits, empty and "-" included so partial
        // input can be typed; 8 digits always fits in an int.
        Predicate<String> intFilter = s -> s.matches("-?\\d{0,8}");

        nameField = textField(fx, y + 18, fw, 18, "quickpanel.wp.name_hint", dName, 40, null, s -> dName = s);

        textField(fx, y + 52, 52, 18, "quickpanel.wp.x", dX, 9, intFilter, s -> dX = s);
        textField(fx + 58, y + 52, 52, 18, "quickpanel.wp.y", dY, 9, intFilter, s -> dY = s);
        textField(fx + 116, y + 52, 52, 18, "quickpanel.wp.z", dZ, 9, intFilter, s -> dZ = s);
        screen.add(new QpButton(fx + 176, y + 52, fw - 176, 18, class_2561.method_43471("quickpanel.wp.use_position"),
                b -> {
                    if (!WorldInfo.ready()) return;
                    dX = String.valueOf(WorldInfo.blockX());
                    dY = String.valueOf(WorldInfo.blockY());
                    dZ = String.valueOf(WorldInfo.blockZ());
                    dDim = WorldInfo.dimensionId();
                    screen.refresh();
                }));

        // Dimension cycle button.
        screen.add(new QpButton(fx, y + 86, 170, 18, dimensionLabel(), b -> {
            List<String> dims = dimensionChoices();
            // If dDim is null, indexOf gives -1 and the next choice is index 0, the overworld;
            // otherwise it steps forward and wraps at the end.
            int idx = dims.indexOf(dDim);
            dDim = dims.get((idx + 1) % dims.size());
            // Relabels this button directly instead of rebuilding the page.
            b.method_25355(dimensionLabel());
        }));

        // Colour palette.
        for (int i = 0; i < PALETTE.length; i++) {
            // A per-iteration copy for the lambdas; swatches sit 16 pixels apart, so the 12
            // colours span 192 pixels.
            int color = PALETTE[i];
            screen.add(new ColorSwatch(fx + i * 16, y + 121, color,
                    () -> dColor == color, b -> dColor = color));
        }

        textField(fx, y + 154, fw, 18, "quickpanel.wp.description_hint", dDesc, 100, null, s -> dDesc = s);

        int by = y + h - 24;
        saveBtn = screen.add(new QpButton(fx, by, 60, 18, class_2561.method_43471("quickpanel.common.save"), b -> save()));
        screen.add(new QpButton(fx + 64, by, 60, 18, class_2561.method_43471("quickpanel.common.cancel"), b -> {
            mode = Mode.LIST;
            screen.refresh();
        }));
    }

    private void save() {
        // The Save button is already disabled while input is invalid, but save checks again before
        // parsing.
        if (validate() != null) return;
        String name = dName.trim();
        if (name.isEmpty()) {
            // The default name is numbered one past the stored count, so with 3 waypoints it gets
            // 4.
            name = Ui.t("quickpanel.wp.default_name", WaypointManager.count() + 1);
        }
        // When the edited waypoint no longer exists, a fresh one is created and added instead of
        // updated.
        Waypoint wp = creating ? new Waypoint() : WaypointManager.get(editId);
        boolean isNew = creating;
        if (wp == null) {
            wp = new Waypoint();
            isNew = true;
        }
        wp.name = name;
        // parse cannot return null here because validate passed just before.
        wp.x = parse(dX);
        wp.y = parse(dY);
        wp.z = parse(dZ);
        wp.dimension = dDim;
        wp.color = dColor;
        wp.description = dDesc.trim();
        if (isNew) WaypointManager.add(wp);
        else WaypointManager.update(wp);
        // Selects the saved waypoint so it is highlighted back in the list.
        selectedId = wp.id;
        mode = Mode.LIST;
        screen.refresh();
    }

    // ---- Rendering ----

    @Override
    public void renderBack(class_332 c, int mx, int my, float delta) {
        if (mode == Mode.LIST) renderList(c);
        else renderEdit(c);
    }

    private void renderList(class_332 c) {
        boolean has = selected() != null;
        // Set every frame from the current selection, so the buttons follow selection changes
        // without a rebuild.
        if (editBtn != null) editBtn.field_22763 = has;
        if (copyBtn != null) copyBtn.field_22763 = has;
        if (deleteBtn != null) deleteBtn.field_22763 = has;

        List<Waypoint> items = WaypointManager.all();
        if (items.isEmpty()) {
            Ui.wrap(c, Ui.t("quickpanel.wp.empty"), listX + 10, listY + 20, listW - 20, Theme.MUTED, 3);
        } else if (items.size() > visibleRows) {
            // Scrollbar.
            int trackX = listX + listW + 2;
            Gfx.nine(c, Textures.SCROLL_TRACK, trackX, listY, 6, listH, 6, 6, 2);
            // The thumb is sized by the visible fraction with a 12 pixel minimum; with listH 130,
            // 5 rows and 10 items it is 65 tall, and at scroll 5 of 5 it sits 65 pixels down.
            int thumbH = Math.max(12, listH * visibleRows / items.size());
            // This branch only runs with more items than rows, so maxScroll is at least 1 and the
            // division below is safe.
            int maxScroll = items.size() - visibleRows;
            int thumbY = listY + (listH - thumbH) * scroll / maxScroll;
            Gfx.nine(c, Textures.SCROLL_THUMB, trackX, thumbY, 6, thumbH, 6, 6, 2);
        }

        // Detail strip: the selected waypoint's description.
        int sy = listY + listH + 4;
        // The strip is 8 pixels wider than the list so it also spans the scrollbar column.
        Gfx.nine(c, Textures.PANEL_INNER, listX, sy, listW + 8, 20, 16, 16, 2);
        Waypoint sel = selected();
        if (sel != null) {
            String text = sel.description.isEmpty()
                    ? Ui.t("quickpanel.wp.no_description") : sel.description;
            Ui.text(c, Ui.fit(text, listW - 4), listX + 6, sy + 6,
                    sel.description.isEmpty() ? Theme.MUTED : Theme.TEXT);
        }

        // The notice is drawn at the top right, level with the toolbar buttons.
        if (System.currentTimeMillis() < copiedUntil) {
            Ui.textRight(c, Ui.t("quickpanel.common.copied"), x + w - 8, y + 11, Theme.accent());
        }
    }

    private void renderEdit(class_332 c) {
        int fx = x + 8;
        Ui.text(c, Ui.t(creating ? "quickpanel.wp.title_new" : "quickpanel.wp.title_edit"),
                fx, y + 6, Theme.GOLD);

        Ui.text(c, Ui.t("quickpanel.wp.label_coords"), fx, y + 42, Theme.MUTED);
        Ui.text(c, Ui.t("quickpanel.wp.label_dimension"), fx, y + 76, Theme.MUTED);
        Ui.text(c, Ui.t("quickpanel.wp.label_color"), fx, y + 110, Theme.MUTED);
        Ui.text(c, Ui.t("quickpanel.wp.label_description"), fx, y + 144, Theme.MUTED);

        // Validated each frame to drive both the Save button state and the error text.
        String error = validate();
        if (saveBtn != null) saveBtn.field_22763 = error == null;
        if (error != null) {
            // Placed to the right of Save and Cancel, which end 124 pixels from fx.
            Ui.text(c, Ui.fit(error, w - 8 - 132), fx + 130, y + h - 19, Theme.DANGER);
        }
    }

    @Override
    public boolean scrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Outside the list mode the event is left for other handlers.
        if (mode != Mode.LIST) return false;
        // The hit area includes the scrollbar column.
        if (!Gfx.inside((int) mouseX, (int) mouseY, listX, listY, listW + 8, listH)) return false;
        int maxScroll = Math.max(0, WaypointManager.all().size() - visibleRows);
        // Moves one row per wheel event whatever its size; negative vertical values scroll down,
        // and the result is clamped to the valid range.
        int next = Math.max(0, Math.min(maxScroll, scroll + (vertical < 0 ? 1 : -1)));
        if (next != scroll) {
            scroll = next;
            screen.refresh();
        }
        // The event is consumed even when already at a limit and nothing moves.
        return true;
    }

}
