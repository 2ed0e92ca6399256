package dev.quickpanel.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.quickpanel.QuickPanel;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Reads and writes the mod's JSON files in {@code <config dir>/quickpanel/}. */
public final class JsonStore {

    private JsonStore() {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path dir() {
        return FabricLoader.getInstance().getConfigDir().resolve(QuickPanel.MOD_ID);
    }

    /** The file's contents, or null when it is missing or isn't JSON of that shape (logged). */
    public static <T> T read(String file, Class<T> type) {
        Path path = dir().resolve(file);
        if (!Files.exists(path)) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            T data = GSON.fromJson(reader, type);
            // An empty file parses to null; it is as unreadable as a corrupt one.
            if (data == null) {
                throw new JsonParseException("empty file");
            }
            return data;
        } catch (IOException | JsonParseException e) {
            QuickPanel.LOGGER.warn("Could not read {}: {}", path, e.toString());
            return null;
        }
    }

    /** Writes pretty-printed JSON; a failure is logged, since no caller catches. */
    public static void write(String file, Object data) {
        Path path = dir().resolve(file);
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(data), StandardCharsets.UTF_8);
        } catch (IOException e) {
            QuickPanel.LOGGER.error("Could not write {}", path, e);
        }
    }
}
