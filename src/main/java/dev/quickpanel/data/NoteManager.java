/*
 * Keeps notes in one in-memory list mirrored to notes.json. load replaces the list with the file's
 * non-null entries, each repaired by sanitize, and add, update and remove each write the whole
 * list back at once. get and sorted hand out the stored Note objects themselves, so a caller edits
 * one and then passes it to update, which stamps the time and saves.
 */
package dev.quickpanel.data;

import dev.quickpanel.QuickPanel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/** Tiny note store backed by {@code notes.json}. */
public final class NoteManager {

    private NoteManager() {}

    private static final String FILE = "notes.json";
    private static final int FILE_VERSION = 1;

    public static final int MAX_TITLE = 60;
    public static final int MAX_TEXT = 4000;

    private static final List<Note> NOTES = new ArrayList<>();

    /** File wrapper carrying a format version next to the notes. */
    private static final class FileData {
        int version = FILE_VERSION;
        List<Note> notes = new ArrayList<>();
    }

    public static void load() {
        NOTES.clear();
        FileData data = JsonStore.read(FILE, FileData.class);
        // A null read or a missing notes array leaves the store empty without writing a file.
        if (data == null || data.notes == null) {
            return;
        }
        if (data.version > FILE_VERSION) {
            QuickPanel.LOGGER.warn("notes.json was written by a newer version, loading best effort");
        }
        for (Note n : data.notes) {
            if (n != null) {
                NOTES.add(sanitize(n));
            }
        }
    }

    public static void save() {
        FileData data = new FileData();
        data.notes = new ArrayList<>(NOTES);
        JsonStore.write(FILE, data);
    }

    /** Newest modified first. */
    public static List<Note> sorted() {
        List<Note> copy = new ArrayList<>(NOTES);
        // Descending by modified, e.g. notes modified at 200 and 100 come out 200 first; List.sort
        // is stable, so ties keep insertion order.
        copy.sort(Comparator.comparingLong((Note n) -> n.modified).reversed());
        return copy;
    }

    public static int count() {
        return NOTES.size();
    }

    public static Note get(String id) {
        for (Note n : NOTES) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    public static void add(Note note) {
        NOTES.add(sanitize(note));
        save();
    }

    public static void update(Note note) {
        // Stamped before sanitize, so the fallback to created never applies here; the note must
        // already be in the list, since save writes the list, not the argument.
        note.modified = System.currentTimeMillis();
        sanitize(note);
        save();
    }

    public static void remove(String id) {
        NOTES.removeIf(n -> n.id.equals(id));
        save();
    }

    private static Note sanitize(Note n) {
        if (n.id == null || n.id.isBlank()) {
            n.id = UUID.randomUUID().toString();
        }
        if (n.title == null) {
            n.title = "";
        }
        if (n.text == null) {
            n.text = "";
        }
        // A 75-character title keeps its first 60 characters; text is cut the same way at 4000.
        if (n.title.length() > MAX_TITLE) {
            n.title = n.title.substring(0, MAX_TITLE);
        }
        if (n.text.length() > MAX_TEXT) {
            n.text = n.text.substring(0, MAX_TEXT);
        }
        // A note read with modified 0 and created 500 ends with modified 500, so it still sorts
        // sensibly.
        if (n.modified <= 0) {
            n.modified = n.created;
        }
        return n;
    }
}
