package com.mojang.blaze3d.pipeline;

/** Stand-in for the game's render pipeline: only a value passed to the draw calls. */
public final class RenderPipeline {
}
