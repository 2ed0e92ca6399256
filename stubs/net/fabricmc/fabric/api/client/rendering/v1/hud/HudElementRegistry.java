package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

/** Stand-in for Fabric API's HUD layer registry: the ordered layers the host draws every frame. */
public interface HudElementRegistry {

    /** The layers in drawing order; the game's own layers draw nothing here. */
    List<Map.Entry<class_2960, HudElement>> LAYERS =
            new ArrayList<>(List.of(Map.entry(VanillaHudElements.CHAT, (context, tickCounter) -> {})));

    static void attachElementBefore(class_2960 before, class_2960 id, HudElement element) {
        for (int i = 0; i < LAYERS.size(); i++) {
            if (LAYERS.get(i).getKey().equals(before)) {
                LAYERS.add(i, Map.entry(id, element));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD element " + before);
    }
}
