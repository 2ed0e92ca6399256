package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's RegistryEntry: an entry that may know its registry key. */
@FunctionalInterface
public interface class_6880<T> {
    Optional<class_5321<T>> method_40230();
}
