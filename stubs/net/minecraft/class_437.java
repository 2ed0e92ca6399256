package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Screen: keeps its children, draws them, and routes the host's clicks,
 * drags, key presses and typed characters to them. A click focuses the child under the mouse; Esc
 * closes the screen.
 */
public abstract class class_437 {
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    /** Only the title is given here; the client, text renderer and size come with setScreen. */
    protected class_437(class_2561 title) {
    }

    /** Gives the screen its client, text renderer and size, then initialises it; called by setScreen. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        method_25395(null);
        children.clear();
        method_25426();
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : List.copyOf(children)) {
            ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25393() {
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void method_25432() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public class_364 method_25399() {
        return focused;
    }

    public void method_25395(class_364 element) {
        if (focused instanceof class_339 widget) {
            widget.focused = false;
        }
        focused = element;
        if (element instanceof class_339 widget) {
            widget.focused = true;
        }
    }

    /** A left click: the active widget under the mouse takes focus, then the click. */
    public void mouseClicked(double mouseX, double mouseY) {
        for (class_364 child : List.copyOf(children)) {
            if (child instanceof class_339 widget && widget.field_22763 && widget.isMouseOver(mouseX, mouseY)) {
                // Focus moves first, so a press that rebuilds the screen and focuses a new field
                // keeps that focus.
                method_25395(widget);
                widget.onClick(mouseX, mouseY);
                return;
            }
        }
        method_25395(null);
    }

    /** The mouse moved with the left button held. */
    public void mouseDragged(double mouseX, double mouseY) {
        if (focused instanceof class_339 widget && widget.field_22763) {
            widget.onDrag(mouseX, mouseY);
        }
    }

    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
        } else if (focused instanceof class_339 widget) {
            widget.keyPressed(key);
        }
    }

    public void charTyped(char chr) {
        if (focused instanceof class_339 widget) {
            widget.charTyped(chr);
        }
    }
}
