package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's TextFieldWidget: typed characters append while focused and Backspace
 * deletes the last one; a change that fails the predicate or the length is refused, and the
 * listener hears each accepted change. It draws its text, or the placeholder while empty.
 */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = s -> true;
    private Consumer<String> listener;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** The stand-in draws no background either way. */
    public void method_1858(boolean drawsBackground) {
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1890(Predicate<String> predicate) {
        this.predicate = predicate;
    }

    public void method_1852(String text) {
        change(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    String text() {
        return text;
    }

    void change(String next) {
        if (next.length() > maxLength || !predicate.test(next)) {
            return;
        }
        text = next;
        if (listener != null) {
            listener.accept(next);
        }
    }

    @Override
    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) {
            change(text.substring(0, text.length() - 1));
        }
    }

    @Override
    public void charTyped(char chr) {
        change(text + chr);
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        String shown = text.isEmpty() && placeholder != null ? placeholder.getString() : text;
        String[] lines = shown.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            context.method_51433(textRenderer, lines[i], method_46426(), method_46427() + i * 9, 0xFFE0E0E0, true);
        }
    }
}
