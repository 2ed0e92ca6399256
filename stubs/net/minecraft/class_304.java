package net.minecraft;

import java.util.Locale;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's KeyBinding: counts the presses the host routes to it. */
public class class_304 {
    private final class_3675.class_306 key;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.key = new class_3675.class_306(type, code);
    }

    /** Takes one counted press, if there is one. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1415() {
        return key.method_1444() == GLFW.GLFW_KEY_UNKNOWN;
    }

    /** The bound key's name as the keyboard layout gives it, e.g. "K". */
    public class_2561 method_16007() {
        String name = GLFW.glfwGetKeyName(key.method_1444(), 0);
        return class_2561.method_43470(name != null ? name.toUpperCase(Locale.ROOT) : "key " + key.method_1444());
    }

    public class_3675.class_306 boundKey() {
        return key;
    }

    /** Counts one press of the bound key; called by the host while no screen is open. */
    public void press() {
        timesPressed++;
    }

    /** Stand-in for KeyBinding.Category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
