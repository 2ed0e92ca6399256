package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Minecraft's RegistryKey. Keys are interned by id, so they compare with ==. */
public final class class_5321<T> {
    private static final Map<class_2960, class_5321<?>> KEYS = new ConcurrentHashMap<>();

    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> of(class_2960 value) {
        return (class_5321<T>) KEYS.computeIfAbsent(value, class_5321::new);
    }

    public class_2960 method_29177() {
        return value;
    }
}
