package net.minecraft;

/** Stand-in for Minecraft's Element: something on a screen that can take focus. */
public interface class_364 {
}
