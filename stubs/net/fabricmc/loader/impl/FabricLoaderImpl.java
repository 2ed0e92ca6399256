package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

/**
 * Stand-in for Fabric Loader: reads every {@code fabric.mod.json} on the class path (id, version,
 * {@code entrypoints}); the config dir is {@code <game dir>/config}.
 */
public final class FabricLoaderImpl implements FabricLoader {

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private Path gameDir = Path.of("").toAbsolutePath();
    private List<JsonObject> mods;

    private FabricLoaderImpl() {}

    /** Set by the launcher before any mod is called. */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        for (JsonObject mod : mods()) {
            if (id.equals(mod.get("id").getAsString())) {
                String version = mod.get("version").getAsString();
                // Container, metadata and version are each a one-method interface.
                return Optional.of(() -> () -> () -> version);
            }
        }
        return Optional.empty();
    }

    /** The ids of the loaded mods, for the language files. */
    public List<String> modIds() {
        List<String> ids = new ArrayList<>();
        mods().forEach(mod -> ids.add(mod.get("id").getAsString()));
        return ids;
    }

    /** The class names every mod names for one kind of entrypoint, e.g. "client". */
    public List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    names.add(name.getAsString());
                }
            }
        }
        return names;
    }

    private synchronized List<JsonObject> mods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return mods;
    }
}
