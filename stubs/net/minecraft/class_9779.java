package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter: only passed to the HUD layers. */
public interface class_9779 {
}
