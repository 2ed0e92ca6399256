package net.minecraft;

import java.util.Locale;

/** Stand-in for Minecraft's Direction, horizontal ones only, in the game's horizontal order. */
public enum class_2350 {
    SOUTH, WEST, NORTH, EAST;

    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The facing for a yaw as the game computes it: south at 0, west at 90, each a quarter turn. */
    public static class_2350 fromYaw(double yaw) {
        return values()[class_3532.method_15357(yaw / 90.0 + 0.5) & 3];
    }
}
