/*
 * Edits settings directly: the left column holds the master HUD toggle and a checkbox per HUD
 * element, and the right column holds sliders, GUI toggles and an accent button, with edit and
 * reset buttons along the bottom. Every control writes into Config.settings(). Checkboxes and the
 * accent button call Config.save(), while sliders only call Config.markDirty(). build refills
 * elementBoxes and hudSliders, and renderBack reads them each frame to enable or disable those
 * controls from the master toggle.
 */
package dev.quickpanel.gui.page;

import dev.quickpanel.QuickPanelClient;
import dev.quickpanel.data.Config;
import dev.quickpanel.data.Settings;
import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.HudEditorScreen;
import dev.quickpanel.gui.Textures;
import dev.quickpanel.gui.Theme;
import dev.quickpanel.gui.Ui;
import dev.quickpanel.gui.widget.QpButton;
import dev.quickpanel.gui.widget.QpCheckbox;
import dev.quickpanel.gui.widget.QpSlider;
import dev.quickpanel.hud.HudElementType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Master HUD toggle, per-element visibility, HUD sliders, accent cycling,
 * reset with confirmation, and the open-key hint.
 */
public final class SettingsPage extends Page {

    /**
     * Cleared at the start of build so a rebuild drops references to the previous widgets.
     */
    private final List<QpCheckbox> elementBoxes = new ArrayList<>();
    private final List<QpSlider> hudSliders = new ArrayList<>();

    public SettingsPage(DashboardScreen screen) {
        super(screen);
    }

    /**
     * Built from the current accent each time it is called. The lowercased enum name forms the
     * translation key suffix.
     */
    private static class_2561 accentLabel() {
        Settings.Accent accent = Config.settings().accent;
        return class_2561.method_43469("quickpanel.settings.accent",
                Ui.t("quickpanel.accent." + accent.name().toLowerCase()));
    }

    @Override
    protected void build() {
        elementBoxes.clear();
        hudSliders.clear();
        Settings s = Config.settings();

        int lx = x + 8;
        int lw = 134;
        int rx = x + 148;
        int rw = w - 148 - 8;

        screen.add(QpCheckbox.create(lx, y + 20, lw, class_2561.method_43471("quickpanel.settings.hud_enabled"),
                s.hudEnabled, v -> { Config.settings().hudEnabled = v; Config.save(); }));

        int ey = y + 40;
        // One checkbox per HudElementType value, indented 8px and spaced 16px apart.
        for (HudElementType type : HudElementType.values()) {
            QpCheckbox box = QpCheckbox.create(lx + 8, ey, lw - 8, class_2561.method_43471(type.labelKey()),
                    s.element(type).enabled,
                    v -> { Config.settings().element(type).enabled = v; Config.save(); });
            elementBoxes.add(screen.add(box));
            ey += 16;
        }

        // The label shows a percentage: for example, 1.25 displays as "125%". Steps are 0.05
        // within 0.5..2.0 here and 0.0..1.0 for opacity.
        QpSlider scale = new QpSlider(rx, y + 20, rw, Ui.t("quickpanel.settings.hud_scale"),
                0.5, 2.0, 0.05, s.hudScale,
                v -> Math.round(v * 100.0) + "%",
                v -> { Config.settings().hudScale = v.floatValue(); Config.markDirty(); });
        QpSlider opacity = new QpSlider(rx, y + 48, rw, Ui.t("quickpanel.settings.hud_opacity"),
                0.0, 1.0, 0.05, s.hudOpacity,
                v -> Math.round(v * 100.0) + "%",
                v -> { Config.settings().hudOpacity = v.floatValue(); Config.markDirty(); });
        hudSliders.add(screen.add(scale));
        hudSliders.add(screen.add(opacity));

        screen.add(QpCheckbox.create(rx, y + 82, rw, class_2561.method_43471("quickpanel.settings.animations"),
                s.animations, v -> { Config.settings().animations = v; Config.save(); }));
        screen.add(QpCheckbox.create(rx, y + 100, rw, class_2561.method_43471("quickpanel.settings.dim_background"),
                s.dimBackground, v -> { Config.settings().dimBackground = v; Config.save(); }));
        screen.add(new QpButton(rx, y + 120, rw, 18, accentLabel(), b -> {
            Settings.Accent[] values = Settings.Accent.values();
            Settings cur = Config.settings();
            // Wraps around: the last ordinal plus one, modulo the length, returns to the first
            // accent.
            cur.accent = values[(cur.accent.ordinal() + 1) % values.length];
            Config.save();
            // Relabels the button in place, since no refresh happens here.
            b.method_25355(accentLabel());
        }));

        int by = y + h - 24;
        screen.add(new QpButton(lx, by, 130, 18, class_2561.method_43471("quickpanel.overview.edit_hud"),
                b -> class_310.method_1551().method_1507(new HudEditorScreen(screen))).icon(Textures.ICON_EDIT));
        screen.add(QpButton.confirm(lx + 136, by, 130, 18, class_2561.method_43471("quickpanel.settings.reset"),
                class_2561.method_43471("quickpanel.common.confirm"),
                () -> { Config.reset(); screen.refresh(); }).icon(Textures.ICON_TRASH));
    }

    @Override
    public void renderBack(class_332 ctx, int mouseX, int mouseY, float delta) {
        // HUD controls follow the master toggle.
        boolean hud = Config.settings().hudEnabled;
        // The master checkbox is not in either list, so it stays usable while the rest are
        // disabled.
        for (QpCheckbox box : elementBoxes) box.field_22763 = hud;
        for (QpSlider slider : hudSliders) slider.field_22763 = hud;

        int lx = x + 8;
        int rx = x + 148;
        Ui.text(ctx, Ui.t("quickpanel.settings.section_hud"), lx, y + 8, Theme.GOLD);
        Ui.text(ctx, Ui.t("quickpanel.settings.section_look"), rx, y + 8, Theme.GOLD);
        Ui.text(ctx, Ui.t("quickpanel.settings.section_gui"), rx, y + 72, Theme.GOLD);

        // Sits just below the accent button, which spans y+120..y+138.
        int ky = y + 144;
        Ui.separator(ctx, lx, ky - 4, w - 16);
        String key = QuickPanelClient.openKey().method_16007().getString();
        Ui.text(ctx, Ui.t("quickpanel.settings.key_open", key), lx, ky + 2, Theme.TEXT);
        // The hint wraps to at most two lines across the full width.
        Ui.wrap(ctx, Ui.t("quickpanel.settings.key_hint"), lx, ky + 14, w - 16, Theme.MUTED, 2);
    }
}
