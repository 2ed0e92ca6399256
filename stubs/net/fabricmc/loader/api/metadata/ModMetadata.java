package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

/** Stand-in for Fabric Loader's ModMetadata: what a mod's fabric.mod.json declares. */
public interface ModMetadata {
    Version getVersion();
}
