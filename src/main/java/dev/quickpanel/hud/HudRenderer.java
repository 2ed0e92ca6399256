package dev.quickpanel.hud;

import dev.quickpanel.data.Config;
import dev.quickpanel.data.Settings;
import dev.quickpanel.gui.HudEditorScreen;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** Draws the enabled HUD elements from {@link HudState}'s cached lines. Renders nothing outside a world
 * or while the HUD is hidden; the editor draws its own live preview and is excluded so the two don't
 * double-draw. */
public final class HudRenderer implements HudElement {

    public void render(class_332 context, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn outside a world; the last two checks test the same fields
        // WorldInfo.ready tests.
        if (mc.field_1690.field_1842 || mc.field_1724 == null || mc.field_1687 == null) return;
        if (mc.field_1755 instanceof HudEditorScreen) return;
        Settings s = Config.settings();
        if (!s.hudEnabled) return;
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();
        // Layout is redone every frame from the cached lines, so a resize or settings change shows
        // at once. Passing false skips elements that have no data.
        List<HudPainter.Box> boxes = HudPainter.layout(mc.field_1772, sw, sh, s, false);
        HudPainter.paint(context, mc.field_1772, boxes, s);
    }
}
