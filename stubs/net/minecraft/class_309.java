package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's Keyboard: only the clipboard, through GLFW. */
public class class_309 {
    private final long window;

    public class_309(long window) {
        this.window = window;
    }

    public void method_1455(String text) {
        GLFW.glfwSetClipboardString(window, text);
    }
}
