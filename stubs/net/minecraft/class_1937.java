package net.minecraft;

/** Stand-in for Minecraft's World: the overworld key, the same instance the world's key is when in it. */
public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 =
            class_5321.of(class_2960.method_60655("minecraft", "overworld"));
}
