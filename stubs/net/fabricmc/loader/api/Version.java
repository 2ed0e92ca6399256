package net.fabricmc.loader.api;

/** Stand-in for Fabric Loader's Version: the version string of a mod. */
public interface Version {
    String getFriendlyString();
}
