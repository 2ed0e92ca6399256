package net.minecraft;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's MinecraftClient: the world, player, screen and window the launcher gives
 * it. It also plays the host's part: a game tick, a frame, and GLFW input sent where the game sends
 * it (key presses count for the key bindings with no screen open, and go to the screen otherwise).
 */
public class class_310 {
    private static final class_9779 TICK_COUNTER = new class_9779() {};

    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774;

    private final class_1041 window;
    private double mouseX;
    private double mouseY;
    private boolean leftDown;

    public class_310(class_1041 window, class_638 world, class_746 player) {
        instance = this;
        this.window = window;
        this.field_1774 = new class_309(window.method_4490());
        this.field_1687 = world;
        this.field_1724 = player;
        long handle = window.method_4490();
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> onKey(key, action));
        GLFW.glfwSetCharCallback(handle, (w, codepoint) -> onChar(codepoint));
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> onMouseButton(button, action));
        GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> onCursorPos(x, y));
        GLFW.glfwSetScrollCallback(handle, (w, h, v) -> onScroll(h, v));
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** The old screen is removed, then the new one gets the client, its size and is initialised; null closes. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    /** One game tick: world time, the screen's tick, then END_CLIENT_TICK. */
    public void tick() {
        if (field_1687 != null) {
            field_1687.tick();
        }
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the HUD layers, then the current screen. Returns the texts it drew. */
    public List<String> render() {
        class_332 context = new class_332();
        for (Map.Entry<class_2960, HudElement> layer : HudElementRegistry.LAYERS) {
            layer.getValue().render(context, TICK_COUNTER);
        }
        if (field_1755 != null) {
            field_1755.method_25420(context, (int) mouseX, (int) mouseY, 0.0F);
            field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0.0F);
        }
        return context.texts();
    }

    public void onKey(int key, int action) {
        if (action == GLFW.GLFW_RELEASE) {
            return;
        }
        if (field_1755 != null) {
            field_1755.keyPressed(key);
            return;
        }
        if (action != GLFW.GLFW_PRESS) {
            return;
        }
        if (key == GLFW.GLFW_KEY_F1) {
            field_1690.field_1842 = !field_1690.field_1842;
        }
        for (class_304 binding : KeyBindingHelper.bindings()) {
            if (binding.boundKey().method_1444() == key) {
                binding.press();
            }
        }
    }

    public void onChar(int codepoint) {
        if (field_1755 != null) {
            field_1755.charTyped((char) codepoint);
        }
    }

    public void onMouseButton(int button, int action) {
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return;
        }
        leftDown = action == GLFW.GLFW_PRESS;
        if (leftDown && field_1755 != null) {
            field_1755.mouseClicked(mouseX, mouseY);
        }
    }

    public void onCursorPos(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (leftDown && field_1755 != null) {
            field_1755.mouseDragged(x, y);
        }
    }

    public void onScroll(double horizontal, double vertical) {
        if (field_1755 != null) {
            field_1755.method_25401(mouseX, mouseY, horizontal, vertical);
        }
    }
}
