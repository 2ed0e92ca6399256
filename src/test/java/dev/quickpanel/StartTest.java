/*
 * Checks a single start of the game in its own JVM. Files written before Game.start are what the
 * stores load, the open key and the HUD layer are registered, and ticks feed text to the frame. A
 * settings change that is only marked dirty reaches disk when the stopping event fires, and not
 * before.
 */
package dev.quickpanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.quickpanel.data.Config;
import dev.quickpanel.data.WaypointManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {

    @Test
    void startLoadsStoresRegistersAndStoppingFlushesSettings() throws Exception {
        // These writes must come before Game.start, which launches only once, so that the first
        // load finds them.
        Game.write("settings.json", "{\"hudOpacity\": 0.25}");
        Game.write("waypoints.json", "{\"version\": 1, \"waypoints\": [{\"name\": \"Spawn\"}]}");
        Game.start();

        assertEquals(0.25f, Config.settings().hudOpacity);
        assertEquals("Spawn", WaypointManager.all().get(0).name);
        assertEquals(GLFW.GLFW_KEY_K, KeyBindingHelper.getBoundKeyOf(QuickPanelClient.openKey()).method_1444());
        assertTrue(KeyBindingHelper.bindings().contains(QuickPanelClient.openKey()));
        // The HUD layer sits right before chat.
        int chat = HudElementRegistry.LAYERS.indexOf(HudElementRegistry.LAYERS.stream()
                .filter(l -> l.getKey().equals(VanillaHudElements.CHAT)).findFirst().orElseThrow());
        assertEquals(QuickPanel.id("hud"), HudElementRegistry.LAYERS.get(chat - 1).getKey());

        // The tick handler fills the HUD lines and the layer draws them.
        Game.ticks(2);
        // No Game.reset runs in this class, so the player is not the one reset places at 100.5 70
        // -200.5.
        assertTrue(Game.frame().contains("XYZ: 0 64 0"), Game.frame());

        Config.settings().hudScale = 1.5f;
        Config.markDirty();
        // markDirty alone writes nothing: the file still lacks 1.5 until the stopping event
        // flushes it.
        assertFalse(Game.read("settings.json").contains("1.5"));
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(Game.client);
        assertTrue(Game.read("settings.json").contains("\"hudScale\": 1.5"));
    }
}
