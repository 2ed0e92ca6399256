package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for Minecraft's DrawContext. It draws nothing: it records each text a frame draws, as
 * "x,y text" at its on-screen position (through the matrix stack), and reports once each texture
 * whose {@code assets/<namespace>/<path>} resource is missing, as the game does.
 */
public class class_332 {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    private static final Set<class_2960> CHECKED_TEXTURES = ConcurrentHashMap.newKeySet();

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<String> texts = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** Fills leave no text, so nothing is recorded. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) {
            Vector2f at = matrices.transformPosition(x, y, new Vector2f());
            texts.add(Math.round(at.x) + "," + Math.round(at.y) + " " + text);
        }
    }

    public void method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int regionWidth, int regionHeight,
                             int textureWidth, int textureHeight) {
        if (CHECKED_TEXTURES.add(texture) && class_332.class.getClassLoader()
                .getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            LOGGER.warn("Missing texture {}", texture);
        }
    }

    /** The texts drawn so far, in drawing order. */
    public List<String> texts() {
        return texts;
    }
}
