package net.minecraft;

/** Stand-in for Minecraft's OrderedText: one wrapped line, read as a plain string. */
@FunctionalInterface
public interface class_5481 {
    String getString();
}
