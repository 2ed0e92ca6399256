/*
 * Shows the saved notes either as a scrolled list of selectable rows or as an edit form for one
 * draft, and the mode field decides which set of widgets build creates. buildList works out the
 * list geometry and clamps the scroll position, and renderList and scrolled read those values
 * back, so they rely on a build having run first. The draft fields dTitle and dText are filled by
 * prepareCreate or startEdit, kept current by the widgets' change callbacks, and written through
 * NoteManager in save. Callbacks that change the mode or the data call screen.refresh()
 * afterwards.
 */
package dev.quickpanel.gui.page;

import dev.quickpanel.data.Note;
import dev.quickpanel.data.NoteManager;
import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.Gfx;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;
import dev.quickpanel.gui.widget.Compat;
import dev.quickpanel.gui.widget.QpButton;
import dev.quickpanel.gui.widget.QpTextField;
import dev.quickpanel.gui.widget.RowButton;
import dev.quickpanel.util.Format;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_7529;

/**
 * Notes page with two modes: a title list and a simple edit form (text
 * field plus a multiline editor).
 */
public final class NotesPage extends Page {

    /**
     * Row pitch. Rows are drawn 24 high, so consecutive rows have a 2px gap.
     */
    private static final int ROW_H = 26;

    private enum Mode { LIST, EDIT }

    private Mode mode = Mode.LIST;
    /**
     * Holds the id rather than the Note, so each lookup goes through NoteManager and yields null
     * once the note is removed.
     */
    private String selectedId;
    /**
     * Index of the first visible note in NoteManager.sorted(). buildList clamps it to the valid
     * range.
     */
    private int scroll;

    // edit draft
    private boolean creating;
    /**
     * Null while creating. save falls back to a new note if this id no longer resolves.
     */
    private String editId;
    private String dTitle = "";
    private String dText = "";

    /**
     * These exist in only one mode. build nulls them, so the render code null-checks before
     * toggling them.
     */
    private QpButton editBtn;
    private QpButton deleteBtn;
    private QpButton saveBtn;
    private QpTextField titleField;

    // list geometry captured during build for rendering and scroll routing
    private int listX, listY, listW, listH, visibleRows;

    public NotesPage(DashboardScreen screen) {
        super(screen);
    }

    /** Switches the page into create mode. */
    public void prepareCreate() {
        this.creating = true;
        this.editId = null;
        this.dTitle = "";
        this.dText = "";
        this.mode = Mode.EDIT;
    }

    public void focusTitle() {
        if (titleField != null) screen.focus(titleField);
    }

    /**
     * Copies the note into the draft, so Cancel discards edits without ever touching the note.
     */
    private void startEdit(Note note) {
        this.creating = false;
        this.editId = note.id;
        this.dTitle = note.title;
        this.dText = note.text;
        this.mode = Mode.EDIT;
        screen.refresh();
    }

    private Note selected() {
        return selectedId == null ? null : NoteManager.get(selectedId);
    }

    // ---- Layout ----------------------------------------------------------

    @Override
    protected void build() {
        // Clearing these first stops render code from toggling widgets left over from the other
        // mode.
        titleField = null;
        editBtn = null;
        deleteBtn = null;
        saveBtn = null;
        if (mode == Mode.LIST) buildList();
        else buildEdit();
    }

    private void buildList() {
        int bx = x + 6;
        int by = y + 6;
        screen.add(new QpButton(bx, by, 58, 18, class_2561.method_43471("quickpanel.common.new"), b -> {
            prepareCreate();
            screen.refresh();
            focusTitle();
        }).icon(Textures.ICON_PLUS));
        // Enabled state is set each frame in renderList. The null check still covers a note that
        // vanished after that frame.
        editBtn = screen.add(new QpButton(bx + 61, by, 58, 18, class_2561.method_43471("quickpanel.common.edit"), b -> {
            Note n = selected();
            if (n != null) startEdit(n);
        }).icon(Textures.ICON_EDIT));
        deleteBtn = screen.add(QpButton.confirm(bx + 122, by, 72, 18,
                class_2561.method_43471("quickpanel.common.delete"), class_2561.method_43471("quickpanel.common.confirm"), () -> {
                    if (selectedId != null) {
                        NoteManager.remove(selectedId);
                        // Clearing the selection makes renderList disable Edit and Delete on the
                        // next frame.
                        selectedId = null;
                        screen.refresh();
                    }
                }).icon(Textures.ICON_TRASH));

        listX = x + 6;
        listY = y + 28;
        // For example, w=300 gives listW=280. The spare 8px holds the 6px scrollbar drawn at
        // listX+listW+2.
        listW = w - 12 - 8; // leave room for the scrollbar track
        // The extra 26 reserves room for the 20px info strip at listY+listH+4. For example, h=200
        // gives available=140, visibleRows=5 and listH=130. Math.max keeps at least one row even
        // in a tiny area.
        int available = h - 28 - 6 - 26; // keep room for the info line
        visibleRows = Math.max(1, available / ROW_H);
        listH = visibleRows * ROW_H;

        List<Note> items = NoteManager.sorted();
        int maxScroll = Math.max(0, items.size() - visibleRows);
        // Keeps scroll inside 0..maxScroll when notes are removed or the area shrinks. For
        // example, 7 notes and 5 rows allow 0..2.
        scroll = Math.max(0, Math.min(scroll, maxScroll));
        for (int i = 0; i < visibleRows && scroll + i < items.size(); i++) {
            Note note = items.get(scroll + i);
            // Captured per row, so the click handler and the selection test refer to this row's
            // note.
            String id = note.id;
            screen.add(new RowButton(listX, listY + i * ROW_H, listW, 24,
                    b -> selectedId = id,
                    () -> id.equals(selectedId),
                    (ctx, rx, ry, rw, rh, hov, sel) -> paintRow(ctx, note, rx, ry, rw, sel)));
        }
    }

    /** First non-blank line of the note text, used as a row preview. */
    private static String firstLine(String text) {
        // \R matches any line break. Text that is all blank lines yields "", and paintRow then
        // shows the empty-note label.
        for (String line : text.split("\\R")) {
            if (!line.isBlank()) return line.strip();
        }
        return "";
    }

    private void paintRow(class_332 ctx, Note note, int rx, int ry, int rw, boolean selected) {
        int tx = rx + 8;
        int right = rx + rw - 6;
        String date = Format.date(note.modified);
        String title = note.title.isBlank() ? Ui.t("quickpanel.notes.untitled") : note.title;
        // The title is truncated to the space left of the right-aligned date, minus an 8px gap.
        Ui.text(ctx, Ui.fit(title, right - tx - Ui.width(date) - 8), tx, ry + 4,
                selected ? Theme.GOLD : Theme.TEXT);
        Ui.textRight(ctx, date, right, ry + 4, Theme.MUTED);
        String preview = firstLine(note.text);
        if (preview.isEmpty()) {
            Ui.text(ctx, Ui.t("quickpanel.notes.empty_note"), tx, ry + 14, Theme.DISABLED);
        } else {
            Ui.text(ctx, Ui.fit(preview, right - tx), tx, ry + 14, Theme.MUTED);
        }
    }

    // ---- Edit form layout -------------------------------------------------

    private int boxX() { return x + 8; }

    private int boxY() { return y + 58; }

    private int boxW() { return w - 16; }

    /**
     * Leaves 58px above the editor for the title field and the counter, and 32px below it for the
     * buttons.
     */
    private int boxH() { return h - 58 - 32; }

    private void buildEdit() {
        int fx = x + 8;
        titleField = textField(fx, y + 20, w - 16, 18, "quickpanel.notes.title_hint", dTitle,
                NoteManager.MAX_TITLE, null, s -> dTitle = s);

        // Inset 4px inside the FIELD frame that renderEdit draws at the same box coordinates.
        class_7529 box = Compat.multiline(Ui.font(), boxX() + 4, boxY() + 4, boxW() - 8, boxH() - 8,
                class_2561.method_43471("quickpanel.notes.text_hint"), dText, NoteManager.MAX_TEXT, s -> dText = s);
        screen.add(box);

        int by = y + h - 24;
        saveBtn = screen.add(new QpButton(fx, by, 60, 18, class_2561.method_43471("quickpanel.common.save"), b -> save()));
        screen.add(new QpButton(fx + 64, by, 60, 18, class_2561.method_43471("quickpanel.common.cancel"), b -> {
            // The draft is left as is. The next prepareCreate or startEdit overwrites it.
            mode = Mode.LIST;
            screen.refresh();
        }));
    }

    private boolean isEmptyDraft() {
        return dTitle.isBlank() && dText.isBlank();
    }

    private void save() {
        // Mirrors the Save button being disabled in renderEdit while both fields are blank.
        if (isEmptyDraft()) return;
        Note note = creating ? new Note() : NoteManager.get(editId);
        boolean isNew = creating;
        if (note == null) {
            note = new Note();
            isNew = true;
        }
        // Only the title is stripped. The text is stored exactly as typed.
        note.title = dTitle.strip();
        note.text = dText;
        if (isNew) NoteManager.add(note);
        else NoteManager.update(note);

        // Selects the saved note so it is highlighted when the list is rebuilt.
        selectedId = note.id;
        mode = Mode.LIST;
        screen.refresh();
    }

    // ---- Rendering --------------------------------------------------------

    @Override
    public void renderBack(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (mode == Mode.LIST) renderList(ctx);
        else renderEdit(ctx);
    }

    private void renderList(class_332 ctx) {
        boolean has = selected() != null;
        if (editBtn != null) editBtn.field_22763 = has;
        if (deleteBtn != null) deleteBtn.field_22763 = has;

        List<Note> items = NoteManager.sorted();
        if (items.isEmpty()) {
            Ui.wrap(ctx, Ui.t("quickpanel.notes.empty"), listX + 10, listY + 20, listW - 20, Theme.MUTED, 3);
        } else if (items.size() > visibleRows) {
            // scrollbar to the right of the list
            int trackX = listX + listW + 2;
            Gfx.nine(ctx, Textures.SCROLL_TRACK, trackX, listY, 6, listH, 6, 6, 2);
            // The thumb is proportional with a 12px minimum. For example, listH=130, 5 rows and 20
            // notes give 130*5/20=32. This branch requires more notes than rows, so maxScroll
            // below is at least 1.
            int thumbH = Math.max(12, listH * visibleRows / items.size());
            int maxScroll = items.size() - visibleRows;
            // scroll 0 puts the thumb at the top, and maxScroll puts it at the bottom. For
            // example, (130-32)*15/15=98.
            int thumbY = listY + (listH - thumbH) * scroll / maxScroll;
            Gfx.nine(ctx, Textures.SCROLL_THUMB, trackX, thumbY, 6, thumbH, 6, 6, 2);
        }

        int sy = listY + listH + 4;
        // The strip width listW+8 spans the scrollbar column as well.
        Gfx.nine(ctx, Textures.PANEL_INNER, listX, sy, listW + 8, 20, 16, 16, 2);
        Note sel = selected();
        if (sel != null) {
            Ui.text(ctx, Ui.fit(Ui.t("quickpanel.notes.info", Format.date(sel.modified), sel.text.length()), listW - 4),
                    listX + 6, sy + 6, Theme.MUTED);
        }
    }

    private void renderEdit(class_332 ctx) {
        int fx = x + 8;
        Ui.text(ctx, Ui.t(creating ? "quickpanel.notes.heading_new" : "quickpanel.notes.heading_edit"),
                fx, y + 7, Theme.GOLD);
        Gfx.nine(ctx, Textures.FIELD, boxX(), boxY(), boxW(), boxH(), 12, 12, 2);

        Ui.textRight(ctx, dText.length() + " / " + NoteManager.MAX_TEXT, x + w - 8, y + 46, Theme.MUTED);

        boolean empty = isEmptyDraft();
        if (saveBtn != null) saveBtn.field_22763 = !empty;
        if (empty) {
            // Placed to the right of the Save and Cancel buttons, which end at fx+124.
            Ui.text(ctx, Ui.fit(Ui.t("quickpanel.notes.error_empty"), w - 8 - 132), fx + 130, y + h - 19, Theme.WARN);
        }
    }

    @Override
    public boolean scrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // The hit area includes the scrollbar column. Scrolls are consumed here even when no step
        // is taken.
        if (mode == Mode.LIST && Gfx.inside((int) mouseX, (int) mouseY, listX, listY, listW + 8, listH)) {
            int maxScroll = Math.max(0, NoteManager.count() - visibleRows);
            // Wheel down (vertical < 0) advances one row, and wheel up goes back one.
            int next = Math.max(0, Math.min(maxScroll, scroll + (vertical < 0 ? 1 : -1)));
            // Refreshes only on change, because the visible rows are created from scroll in
            // buildList.
            if (next != scroll) {
                scroll = next;
                screen.refresh();
            }
            return true;
        }
        return false;
    }
}
