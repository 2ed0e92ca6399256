package net.minecraft;

/** Stand-in for Minecraft's Biome: only its type is used, as a registry key's type. */
public final class class_1959 {
    private class_1959() {}
}
