package dev.quickpanel.data;

/** Holds the user settings and keeps them persisted. Mutators flag the store dirty for a later save. */
public final class Config {

    private Config() {}

    private static final String FILE = "settings.json";

    private static Settings settings = new Settings();
    private static boolean dirty;

    public static Settings settings() {
        return settings;
    }

    public static void load() {
        Settings loaded = JsonStore.read(FILE, Settings.class);
        settings = loaded != null ? loaded : new Settings();
        settings.sanitize();
        // When read yields null, the defaults are written at once so the file exists afterwards.
        if (loaded == null) {
            save();
        }
    }

    /** Writes the settings to disk immediately and clears the dirty flag. */
    public static void save() {
        // The flag is cleared before the write starts.
        dirty = false;
        JsonStore.write(FILE, settings);
    }

    /** Flags the settings as modified; they are written by the next {@link #saveIfDirty()}. */
    public static void markDirty() {
        dirty = true;
    }

    /** Writes the settings to disk if anything changed since the last save. */
    public static void saveIfDirty() {
        if (dirty) {
            save();
        }
    }

    /**
     * Reset writes immediately instead of only marking the store dirty.
     */
    public static void reset() {
        settings = new Settings();
        settings.sanitize();
        save();
    }
}
