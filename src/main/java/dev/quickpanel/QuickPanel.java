package dev.quickpanel;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared constants for the client-only QuickPanel mod. */
public final class QuickPanel {

    private QuickPanel() {}

    public static final String MOD_ID = "quickpanel";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Builds a namespaced identifier for this mod. */
    public static class_2960 id(String path) {
        // The mod id doubles as the namespace, so id("hud") names quickpanel:hud.
        return class_2960.method_60655(MOD_ID, path);
    }
}
