package dev.quickpanel.hud;

import dev.quickpanel.data.Settings;
import dev.quickpanel.gui.Theme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1074;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Layout and rendering for the HUD, shared by the live overlay and the editor preview so both draw
 * the same thing. */
public final class HudPainter {
    private static final int PAD = 3;
    private static final int TEXT_HEIGHT = 8;
    private static final int GAP = 2;
    private static final int MARGIN = 3;

    private HudPainter() {}

    /** A laid-out element: natural (unscaled) size, position, and the scale to draw it at.
     * {@code x}/{@code y} are integer anchors; {@code w}/{@code h} are the unscaled size (the on-screen
     * size is {@code w * scale}, exposed via {@link #screenW()}/{@link #screenH()}). */
    public record Box(HudElementType type, String text, int x, int y, int w, int h, float scale) {
        public float screenW() {
            return w * scale;
        }

        public float screenH() {
            return h * scale;
        }
    }

    /**
     * Lay out the enabled elements for the given screen size. In normal rendering ({@code editing}
     * false) unavailable elements are skipped; in the editor they are still laid out from a
     * placeholder string so they can be seen and dragged before their data is available.
     */
    public static List<Box> layout(class_327 tr, int screenW, int screenH, Settings s, boolean editing) {
        List<Box> out = new ArrayList<>();
        float stackY = MARGIN;
        for (HudElementType t : HudElementType.values()) {
            Settings.ElementConfig cfg = s.element(t);
            if (!cfg.enabled) continue;

            String line = HudState.line(t);
            if (line == null) {
                if (!editing) continue;
                line = class_1074.method_4662("quickpanel.hud.unavailable", class_1074.method_4662(t.labelKey()));
            }

            // Padding goes on both sides, so a line measuring 40 gives w = 46, and every box has h
            // = 8 + 6 = 14.
            int w = tr.method_1727(line) + PAD * 2;
            int h = TEXT_HEIGHT + PAD * 2;
            // Clamp the scale so the element never exceeds the screen.
            float scale = Math.min(s.hudScale, Math.min((float) screenW / w, (float) screenH / h));
            // Example: hudScale 2 with w = 200 on a 320-wide screen clamps to 1.6, which gives a
            // box exactly 320 wide.
            float sw = w * scale;
            float sh = h * scale;

            float x;
            float y;
            // Saved positions are fractions of the free space. 0 is the left or top edge and 1 is
            // flush with the right or bottom, so they hold across resolutions. These elements take
            // no room in the default stack.
            if (cfg.x != null && cfg.y != null) {
                x = (float) (cfg.x * Math.max(0, screenW - sw));
                y = (float) (cfg.y * Math.max(0, screenH - sh));
            } else {
                x = MARGIN;
                y = stackY;
                // Only stacked elements advance the cursor, by their scaled height plus GAP.
                stackY += sh + GAP;
                // Once the stack runs off the bottom, later elements pile up at the lowest
                // position that still fits.
                x = Math.max(0, Math.min(x, screenW - sw));
                y = Math.max(0, Math.min(y, screenH - sh));
            }
            // Anchors are rounded to whole pixels, while the fractional scale is kept for drawing.
            out.add(new Box(t, line, Math.round(x), Math.round(y), w, h, scale));
        }
        return out;
    }

    /** Draw the laid-out elements with the dark translucent background and accent stripe. Each box is
     * translated and scaled to its own position before drawing. */
    public static void paint(class_332 gui, class_327 tr, List<Box> boxes, Settings s) {
        int bgAlpha = Math.round(s.hudOpacity * 255);
        for (Box b : boxes) {
            // Each push is matched by the pop below, so one box's translate and scale never carry
            // into the next.
            gui.method_51448().pushMatrix();
            gui.method_51448().translate(b.x(), b.y());
            gui.method_51448().scale(b.scale(), b.scale());
            // At opacity 0 the accent stripe is dropped along with the background, leaving only
            // the text.
            if (bgAlpha > 0) {
                gui.method_25294(0, 0, b.w(), b.h(), (bgAlpha << 24) | 0x101215);
                gui.method_25294(0, 0, 1, b.h(), Theme.accent());
            }
            // The text is drawn in the box's scaled space, so the padding scales with it.
            gui.method_51433(tr, b.text(), PAD, PAD, 0xFFFFFFFF, true);
            gui.method_51448().popMatrix();
        }
    }
}
