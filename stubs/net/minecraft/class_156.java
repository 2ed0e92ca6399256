package net.minecraft;

/** Stand-in for Minecraft's Util. */
public final class class_156 {
    private class_156() {}

    /** "biome" and minecraft:plains give "biome.minecraft.plains". */
    public static String method_646(String type, class_2960 id) {
        return type + "." + id.namespace() + "." + id.path().replace('/', '.');
    }
}
