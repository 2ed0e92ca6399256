package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's Window: a real GLFW window with no client API, at GUI scale 1. */
public final class class_1041 {
    private final long handle;
    private final int width;
    private final int height;

    public class_1041(int width, int height, String title) {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start; is there an X display?");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        // Unlike the game's window, this one cannot be resized, so the width and height stored at
        // construction stay its size.
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        this.handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        this.width = width;
        this.height = height;
    }

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }

    public long method_4490() {
        return handle;
    }
}
