package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** Stand-in for Minecraft's RenderPipelines. */
public final class class_10799 {
    private class_10799() {}

    /**
     * An empty marker here; the game's pipelines carry shader and vertex settings.
     */
    public static final RenderPipeline field_56883 = new RenderPipeline();
}
