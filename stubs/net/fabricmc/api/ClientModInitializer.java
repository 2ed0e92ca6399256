package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint interface. */
public interface ClientModInitializer {
    void onInitializeClient();
}
