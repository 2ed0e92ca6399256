/*
 * Lets the user drag HUD elements with the mouse and stores each position as a fraction of the
 * free screen space. On every frame, method_25394 lays out the boxes with HudPainter.layout and
 * passes them to handleDrag, which polls the left mouse button through GLFW. It then lays the
 * boxes out again, paints them and outlines each one. The drag state (dragging, grabX/grabY,
 * wasDown) carries over between frames, and a drag starts only when the button goes from up to
 * down. While dragging, positions are only marked dirty; they are written on release, on Done and
 * when the Reset button is used.
 */
package dev.quickpanel.gui;

import dev.quickpanel.data.Config;
import dev.quickpanel.data.Settings;
import dev.quickpanel.gui.widget.QpButton;
import dev.quickpanel.hud.HudElementType;
import dev.quickpanel.hud.HudPainter;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/** Vollbild-Ansicht zum Verschieben der HUD-Elemente per Maus. */
public final class HudEditorScreen extends class_437 {

    /**
     * The screen that method_25419 switches back to.
     */
    private final class_437 parent;
    /**
     * The element being moved, or null when none is; it is set on a press edge and cleared on
     * release.
     */
    private HudElementType dragging;
    /**
     * The cursor's offset from the box's top-left corner at the moment of the press, so the box
     * keeps its grip point instead of jumping its corner under the cursor.
     */
    private int grabX;
    private int grabY;
    /**
     * The button state from the previous frame; holding the button over another box must not
     * switch targets, so only the up-to-down transition starts a drag.
     */
    private boolean wasDown;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43471("quickpanel.hud_editor.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The button row sits 28 above the bottom edge, and handleDrag ignores presses within 36
        // of the bottom, so clicking these buttons never grabs a box.
        int y = this.field_22790 - 28;
        // Two 100-wide buttons centred with an 8-pixel gap: the left one spans w/2-104 to w/2-4,
        // the right one w/2+4 to w/2+104.
        method_37063(new QpButton(this.field_22789 / 2 - 104, y, 100, 20,
                class_2561.method_43471("quickpanel.hud_editor.reset"), b -> resetPositions()));
        method_37063(new QpButton(this.field_22789 / 2 + 4, y, 100, 20,
                class_2561.method_43471("quickpanel.common.done"), b -> method_25419()));
    }

    /** Setzt alle Element-Positionen zurueck. */
    private void resetPositions() {
        // Clears x and y for every element type and then saves at once, not just marking dirty.
        Settings s = Config.settings();
        for (HudElementType type : HudElementType.values()) {
            Settings.ElementConfig c = s.element(type);
            c.x = null;
            c.y = null;
        }
        Config.save();
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Kein vanilla-Hintergrund/Weichzeichner — das HUD bleibt klar sichtbar.
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Translucent dark overlay with alpha 0x66, drawn before the boxes.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);

        Settings s = Config.settings();
        List<HudPainter.Box> boxes = HudPainter.layout(this.field_22793, this.field_22789, this.field_22790, s, true);
        handleDrag(mouseX, mouseY, boxes, s);
        // The second layout picks up the position handleDrag just wrote, so the painted box and
        // its outline do not lag one frame behind the cursor.
        boxes = HudPainter.layout(this.field_22793, this.field_22789, this.field_22790, s, true);

        HudPainter.paint(ctx, this.field_22793, boxes, s);
        for (HudPainter.Box b : boxes) {
            // A box is highlighted if it is being dragged, or, when nothing is dragged, if it is
            // under the cursor; the float sizes are rounded the same way as in handleDrag.
            boolean active = b.type() == dragging
                    || (dragging == null && Gfx.inside(mouseX, mouseY, b.x(), b.y(),
                            Math.round(b.screenW()), Math.round(b.screenH())));
            // The outline sits one pixel outside the box on each side, hence the -1 offsets and
            // the +2 sizes.
            Gfx.outline(ctx, b.x() - 1, b.y() - 1, Math.round(b.screenW()) + 2, Math.round(b.screenH()) + 2,
                    active ? Theme.accent() : Theme.withAlpha(0xFFFFFF, 70));
        }

        Ui.textCenter(ctx, Ui.t("quickpanel.hud_editor.title"), this.field_22789 / 2,
                this.field_22790 / 2 - 24, Theme.GOLD);
        Ui.textCenter(ctx, Ui.t("quickpanel.hud_editor.hint"), this.field_22789 / 2,
                this.field_22790 / 2 - 10, Theme.TEXT);
        // The disabled message takes precedence over the empty message; only one of the two is
        // shown.
        if (!s.hudEnabled) {
            Ui.textCenter(ctx, Ui.t("quickpanel.hud_editor.disabled"), this.field_22789 / 2,
                    this.field_22790 / 2 + 4, Theme.WARN);
        } else if (boxes.isEmpty()) {
            Ui.textCenter(ctx, Ui.t("quickpanel.hud_editor.empty"), this.field_22789 / 2,
                    this.field_22790 / 2 + 4, Theme.MUTED);
        }

        // Called last so the buttons draw on top of the overlay and the boxes.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /** Drag-Logik per GLFW-Polling. */
    private void handleDrag(int mouseX, int mouseY, List<HudPainter.Box> boxes, Settings s) {
        // The window handle is needed because the button is polled directly instead of arriving as
        // a click event.
        long win = this.field_22787.method_22683().method_4490();
        boolean down = GLFW.glfwGetMouseButton(win, GLFW.GLFW_MOUSE_BUTTON_LEFT)
                == GLFW.GLFW_PRESS;

        if (down && !wasDown && mouseY < this.field_22790 - 36) {
            // Obere Ebene = zuletzt gezeichnet = letzte in der Liste.
            for (int i = boxes.size() - 1; i >= 0; i--) {
                HudPainter.Box b = boxes.get(i);
                // Walking backwards and breaking on the first hit picks the topmost box when boxes
                // overlap.
                if (Gfx.inside(mouseX, mouseY, b.x(), b.y(),
                        Math.round(b.screenW()), Math.round(b.screenH()))) {
                    dragging = b.type();
                    grabX = mouseX - b.x();
                    grabY = mouseY - b.y();
                    break;
                }
            }
        }
        if (down && dragging != null) {
            for (HudPainter.Box b : boxes) {
                if (b.type() != dragging) {
                    continue;
                }
                // maxX is the horizontal room the box can move in; it clamps to 0 when the box is
                // at least as wide as the screen.
                float maxX = Math.max(0, this.field_22789 - b.screenW());
                float maxY = Math.max(0, this.field_22790 - b.screenH());
                // The target corner position, clamped to the range 0..maxX so the box stays fully
                // on screen.
                float nx = Math.max(0, Math.min(maxX, mouseX - grabX));
                float ny = Math.max(0, Math.min(maxY, mouseY - grabY));
                Settings.ElementConfig c = s.element(dragging);
                // Example: a screen width of 400, a box 100 wide, the cursor at 250 and grabX 10
                // give nx 240 and maxX 300, so c.x is 0.8. A zero range stores 0.0, which avoids
                // dividing by zero.
                c.x = maxX > 0 ? nx / maxX : 0.0;
                c.y = maxY > 0 ? ny / maxY : 0.0;
                Config.markDirty(); // Datei erst spaeter schreiben
                break;
            }
        }
        if (!down && dragging != null) {
            dragging = null;
            Config.save(); // Endposition sofort sichern
        }
        // Remembered for the next frame's edge detection.
        wasDown = down;
    }

    @Override
    public void method_25419() {
        // Saves unconditionally, whether or not anything is dirty, before returning to parent.
        Config.save();
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25432() {
        Config.saveIfDirty(); // Fallback, falls der Editor direkt geschlossen wird
        super.method_25432();
    }
}
