package dev.quickpanel;

import static org.junit.jupiter.api.Assertions.fail;

import dev.quickpanel.data.Config;
import dev.quickpanel.data.NoteManager;
import dev.quickpanel.data.WaypointManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.lwjgl.glfw.GLFW;

/**
 * Starts the stand-in game through its launcher, once per test class (each runs in its own JVM),
 * and drives it as a player does: ticks, frames, keys, typing and clicks.
 */
public final class Game {
    private Game() {}

    private static Path dir;
    public static class_310 client;

    public static Path dir() throws IOException {
        if (dir == null) {
            dir = Files.createTempDirectory("quickpanel");
        }
        return dir;
    }

    public static Path file(String name) throws IOException {
        return dir().resolve("config/quickpanel/" + name);
    }

    public static String read(String name) throws IOException {
        return Files.readString(file(name));
    }

    public static void write(String name, String json) throws IOException {
        Files.createDirectories(file(name).getParent());
        Files.writeString(file(name), json);
    }

    /** Starts the game, once; files written before it are what the first start finds. */
    public static class_310 start() throws Exception {
        if (client == null) {
            client = Main.start("--gameDir", dir().toString());
        }
        return client;
    }

    /** A fresh game: no screen, no files, the stores reloaded, the player at 100.5 70 -200.5 facing west. */
    public static void reset() throws Exception {
        start();
        client.method_1507(null);
        for (String name : List.of("settings.json", "waypoints.json", "notes.json")) {
            Files.deleteIfExists(file(name));
        }
        Config.load();
        WaypointManager.load();
        NoteManager.load();
        world("minecraft:overworld", 6000);
        player(100.5, 70, -200.5);
        client.field_1690.field_1842 = false;
    }

    public static void world(String dimension, long timeOfDay) {
        client.field_1687 = new class_638(class_2960.parse(dimension), timeOfDay, class_2960.parse("minecraft:plains"));
    }

    public static void player(double x, double y, double z) {
        client.field_1724 = new class_746(x, y, z, 90, 0);
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            client.tick();
        }
    }

    /** The frame's texts, one "x,y text" a line. */
    public static String frame() {
        return String.join("\n", client.render());
    }

    public static void key(int key) {
        client.onKey(key, GLFW.GLFW_PRESS);
        client.onKey(key, GLFW.GLFW_RELEASE);
    }

    public static void type(String text) {
        text.chars().forEach(client::onChar);
    }

    public static void clickAt(double x, double y) {
        client.onCursorPos(x, y);
        client.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        client.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
    }

    /** Where the last text equal to this one is drawn; widgets draw after a page's own text. */
    public static int[] at(String text) {
        int[] found = null;
        for (String line : client.render()) {
            int space = line.indexOf(' ');
            if (line.substring(space + 1).equals(text)) {
                String[] xy = line.substring(0, space).split(",");
                found = new int[] {Integer.parseInt(xy[0]), Integer.parseInt(xy[1])};
            }
        }
        if (found == null) {
            fail("No \"" + text + "\" in the frame:\n" + frame());
        }
        return found;
    }

    /** Clicks on a text, such as a button's label, which lies inside its widget. */
    public static void click(String text) {
        int[] xy = at(text);
        clickAt(xy[0] + 1, xy[1] + 1);
    }

    public static void openDashboard() {
        key(GLFW.GLFW_KEY_K);
        ticks(1);
    }
}
