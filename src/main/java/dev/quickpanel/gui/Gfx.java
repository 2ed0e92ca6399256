package dev.quickpanel.gui;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

/** Textured-blit and fill helpers over class_332. */
public final class Gfx {

    private Gfx() {}

    /** Blits a texture region into a destination rectangle; empty destinations draw nothing. */
    private static void blit(class_332 g, class_2960 tex, int dx, int dy, int dw, int dh,
                             int su, int sv, int sw, int sh, int tw, int th) {
        // Zero sizes occur normally, for example nine() with w equal to 2 * corner gives a 0px
        // middle band.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // Destination size dw x dh is drawn from the source region sw x sh, so a region that
        // differs in size is stretched.
        g.method_25302(class_10799.field_56883, tex, dx, dy, su, sv, dw, dh, sw, sh, tw, th);
    }

    /** Draws a full texture stretched to (w,h); texW/texH are the texture's pixel dimensions. */
    public static void full(class_332 g, class_2960 tex,
                            int x, int y, int w, int h, int texW, int texH) {
        blit(g, tex, x, y, w, h, 0, 0, texW, texH, texW, texH);
    }

    /** Draws a 16x16 icon. */
    public static void icon(class_332 g, class_2960 tex, int x, int y) {
        full(g, tex, x, y, 16, 16, 16, 16);
    }

    /**
     * Nine-slice: corners drawn at full corner size, edges stretched along one axis, center
     * stretched both ways. {@code texW}/{@code texH} give the texture size, {@code corner} the
     * border width in pixels.
     */
    public static void nine(class_332 g, class_2960 tex,
                            int x, int y, int w, int h, int texW, int texH, int corner) {
        // With corner 5 the target must be at least 10x10.
        if (w < corner * 2 || h < corner * 2) {
            return; // too small to nine-slice; draw nothing rather than garbage
        }
        int mw = w - corner * 2;
        int mh = h - corner * 2;

        // For a 32x32 texture with corner 5 the middle band is 22px, stretched to mw.
        int su = texW - corner * 2; // stretch band width inside the texture
        int sv = texH - corner * 2;

        // Corners.
        blit(g, tex, x, y, corner, corner, 0, 0, corner, corner, texW, texH);
        blit(g, tex, x + w - corner, y, corner, corner, texW - corner, 0, corner, corner, texW, texH);
        blit(g, tex, x, y + h - corner, corner, corner, 0, texH - corner, corner, corner, texW, texH);
        blit(g, tex, x + w - corner, y + h - corner, corner, corner,
             texW - corner, texH - corner, corner, corner, texW, texH);
        // Edges.
        blit(g, tex, x + corner, y, mw, corner, corner, 0, su, corner, texW, texH);
        blit(g, tex, x + corner, y + h - corner, mw, corner, corner, texH - corner, su, corner, texW, texH);
        blit(g, tex, x, y + corner, corner, mh, 0, corner, corner, sv, texW, texH);
        blit(g, tex, x + w - corner, y + corner, corner, mh, texW - corner, corner, corner, sv, texW, texH);
        // Center.
        blit(g, tex, x + corner, y + corner, mw, mh, corner, corner, su, sv, texW, texH);
    }

    /** Repeats a texTile x texTile texture across a region (edge tiles are cropped). */
    public static void tile(class_332 g, class_2960 tex, int x, int y, int w, int h, int texTile) {
        for (int yy = 0; yy < h; yy += texTile) {
            int rh = Math.min(texTile, h - yy);
            for (int xx = 0; xx < w; xx += texTile) {
                int rw = Math.min(texTile, w - xx);
                // Edge tiles sample only the top-left rw x rh of the texture instead of scaling
                // it: w = 50 with tile 16 draws widths 16, 16, 16 and 2.
                blit(g, tex, x + xx, y + yy, rw, rh, 0, 0, rw, rh, texTile, texTile);
            }
        }
    }

    /** 1px border. */
    public static void outline(class_332 g, int x, int y, int w, int h, int color) {
        // The four strips overlap at the corners, so translucent colors come out darker there.
        g.method_25294(x, y, x + w, y + 1, color);
        g.method_25294(x, y + h - 1, x + w, y + h, color);
        g.method_25294(x, y, x + 1, y + h, color);
        g.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    /** True while the left mouse button is physically held. */
    public static boolean mouseDown() {
        // Reads the live button state from GLFW, independent of screen mouse events.
        long handle = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
    }

    public static boolean inside(int mx, int my, int x, int y, int w, int h) {
        // Half-open bounds: the pixel at x + w is outside, so adjacent rectangles never both claim
        // one pixel.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }
}
