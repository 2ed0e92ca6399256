package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/**
 * Stand-in for Minecraft's I18n: the en_us language, read from {@code assets/<id>/lang/en_us.json}
 * of each mod on the class path. A missing key yields the key, as in the game.
 */
public final class class_1074 {
    private class_1074() {}

    private static Map<String, String> language;

    public static String method_4662(String key, Object... args) {
        String template = language().get(key);
        if (template == null) {
            return key;
        }
        try {
            return String.format(Locale.ROOT, template, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + template;
        }
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            // Only the en_us files of mods the loader finds are read, and a key defined twice
            // keeps the value read last.
            for (String id : FabricLoaderImpl.INSTANCE.modIds()) {
                try (InputStream in = class_1074.class.getClassLoader()
                        .getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                    if (in != null) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
