/*
 * Wires the client side together at startup: the settings, waypoint and note stores are read from
 * disk, the open keybind is registered, and one end-of-tick handler both refreshes HUD state and
 * opens the dashboard. The HUD element and a shutdown hook that flushes unsaved settings are
 * registered last.
 */
package dev.quickpanel;

import dev.quickpanel.data.Config;
import dev.quickpanel.data.NoteManager;
import dev.quickpanel.data.WaypointManager;
import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.hud.HudRenderer;
import dev.quickpanel.hud.HudState;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client initializer: loads the data stores, registers the open keybind, the tick handler
 * (HUD refresh and the open key check) and the HUD element.
 */
public final class QuickPanelClient implements ClientModInitializer {

    /**
     * Null until onInitializeClient assigns it, so callers of openKey() must tolerate null.
     */
    private static class_304 openKey;

    public static class_304 openKey() {
        return openKey;
    }

    @Override
    public void onInitializeClient() {
        // Stores load before any handler is registered, so the first tick and HUD frame already
        // see persisted data.
        Config.load();
        WaypointManager.load();
        NoteManager.load();

        class_304.class_11900 category = class_304.class_11900.method_74698(QuickPanel.id("main"));
        // Defaults to the keyboard K key under the quickpanel:main category.
        openKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quickpanel.open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            HudState.tick(client);
            // The dashboard only opens in a world and when no other screen is shown.
            while (openKey.method_1436()) {
                if (client.field_1687 != null && client.field_1724 != null && client.field_1755 == null) {
                    client.method_1507(new DashboardScreen());
                }
            }
        });
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, QuickPanel.id("hud"), new HudRenderer());

        // Only writes when settings were flagged dirty and not yet saved.
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> Config.saveIfDirty());

        QuickPanel.LOGGER.info("QuickPanel initialised");
    }
}
