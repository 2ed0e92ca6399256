/*
 * Fade level in 0 to 1 that moves toward the target at 9 units per second of real time, or snaps
 * there when animations are off.
 */
package dev.quickpanel.gui.widget;

import dev.quickpanel.data.Config;

/** Linear fade toward a target on/off state, shared by the buttons. */
final class Anim {
    private float value;
    private long last = System.nanoTime();

    float update(boolean target) {
        long now = System.nanoTime();
        // Capped at 0.1 s, so one call after a long pause moves the fade by at most 0.9.
        float dt = Math.min(0.1F, (now - last) / 1_000_000_000F);
        last = now;
        if (!Config.settings().animations) {
            value = target ? 1F : 0F;
        } else {
            float step = dt * 9F;
            value = target ? Math.min(1F, value + step) : Math.max(0F, value - step);
        }
        return value;
    }
}
