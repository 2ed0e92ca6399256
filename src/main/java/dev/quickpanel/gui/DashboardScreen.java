package dev.quickpanel.gui;

import dev.quickpanel.QuickPanel;
import dev.quickpanel.QuickPanelClient;
import dev.quickpanel.data.Config;
import dev.quickpanel.gui.page.CoordinatesPage;
import dev.quickpanel.gui.page.NotesPage;
import dev.quickpanel.gui.page.OverviewPage;
import dev.quickpanel.gui.page.Page;
import dev.quickpanel.gui.page.SettingsPage;
import dev.quickpanel.gui.page.TimePage;
import dev.quickpanel.gui.page.WaypointsPage;
import dev.quickpanel.gui.widget.QpButton;

import java.util.EnumMap;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;
import net.minecraft.class_7529;

import org.lwjgl.glfw.GLFW;

/**
 * The QuickPanel window: a centered nine-slice window of at most 400x240 (never bigger than the
 * screen) with a titlebar and a sidebar of tab buttons.
 *
 * <p>Rendering runs in layers: the static window, the page's back pass, the widgets, then the
 * page's front pass. The {@link QuickPanelClient#openKey()} keybind also closes the screen.
 */
public final class DashboardScreen extends class_437 {

    public enum Tab {
        OVERVIEW("overview", Textures.ICON_OVERVIEW),
        COORDINATES("coordinates", Textures.ICON_COORDINATES),
        TIME("time", Textures.ICON_TIME),
        WAYPOINTS("waypoints", Textures.ICON_WAYPOINTS),
        NOTES("notes", Textures.ICON_NOTES),
        SETTINGS("settings", Textures.ICON_SETTINGS);

        final String key;
        final class_2960 icon;

        Tab(String key, class_2960 icon) {
            this.key = key;
            this.icon = icon;
        }
    }

    private static final int SIDEBAR_W = 96;

    /** The last tab shown survives closing and reopening the screen. */
    private static Tab lastTab = Tab.OVERVIEW;

    private final EnumMap<Tab, Page> pages = new EnumMap<>(Tab.class);
    private Tab tab;
    private int winX;
    private int winY;
    private int winW;
    private int winH;
    /** Toggle behavior: the key closes the dashboard only on the rising edge of a fresh press. */
    private boolean keyWasDown;

    public DashboardScreen() {
        super(class_2561.method_43471("quickpanel.title"));
        tab = lastTab;
        pages.put(Tab.OVERVIEW, new OverviewPage(this));
        pages.put(Tab.COORDINATES, new CoordinatesPage(this));
        pages.put(Tab.TIME, new TimePage(this));
        pages.put(Tab.WAYPOINTS, new WaypointsPage(this));
        pages.put(Tab.NOTES, new NotesPage(this));
        pages.put(Tab.SETTINGS, new SettingsPage(this));
        // If the key is already held when the screen opens, the rising-edge check must not close us.
        keyWasDown = openKeyDown();
    }

    @Override
    protected void method_25426() {
        // On small screens the window keeps a 4px margin per side: a 320-wide screen gives winW
        // 312 and winX 4.
        winW = Math.min(400, field_22789 - 8);
        winH = Math.min(240, field_22790 - 8);
        winX = (field_22789 - winW) / 2;
        winY = (field_22790 - winH) / 2;

        // Titlebar close button (icon only).
        add(new QpButton(winX + winW - 26, winY + 5, 18, 18, class_2561.method_43473(), button -> method_25419())
                .icon(Textures.ICON_CLOSE));

        // Sidebar tab buttons.
        int ty = winY + 34;
        // Buttons are 22px tall and stacked 25px apart; only the button for the current tab is
        // marked selected.
        for (Tab t : Tab.values()) {
            add(new QpButton(winX + 12, ty, SIDEBAR_W - 8, 22,
                            class_2561.method_43471("quickpanel.tab." + t.key), button -> showTab(t))
                    .style(QpButton.Style.TAB)
                    .icon(t.icon)
                    .selected(t == tab));
            ty += 25;
        }

        // Content starts after 8px padding, the sidebar and a 6px gap; width winW - 118 leaves 8px
        // on the right, matching the panel drawStatic draws.
        int cx = winX + 8 + SIDEBAR_W + 6;
        Page page = pages.get(tab);
        // Only the current tab's page is laid out.
        page.init(cx, winY + 30, winW - 110 - 8, winH - 38);
    }

    private void drawStatic(class_332 g) {
        if (Config.settings().dimBackground) {
            // Alpha 0x90 covers the world at about 56% opacity.
            g.method_25294(0, 0, field_22789, field_22790, 0x90000000);
        }
        // The window texture is 32x32 with a 5px border, which the tiled background below stays
        // inside.
        Gfx.nine(g, Textures.PANEL_WINDOW, winX, winY, winW, winH, 32, 32, 5);
        // Tiled background inside the window border.
        Gfx.tile(g, Textures.BG_TILE, winX + 5, winY + 5, winW - 10, winH - 10, 16);
        // Titlebar: the diamond, the title, and the version label.
        Gfx.full(g, Textures.DIAMOND, winX + 12, winY + 10, 7, 7, 7, 7);
        Ui.text(g, Ui.t("quickpanel.title"), winX + 24, winY + 10, Theme.GOLD);
        // The version is read from the mod metadata; nothing is drawn when it is unavailable.
        String version = FabricLoader.getInstance().getModContainer(QuickPanel.MOD_ID)
                .map(c -> c.getMetadata().getVersion().getFriendlyString()).orElse("");
        if (!version.isEmpty()) {
            Ui.text(g, "v" + version,
                    winX + 24 + Ui.width(Ui.t("quickpanel.title")) + 6, winY + 10, Theme.MUTED);
        }
        // Content under the titlebar: sidebar panel and content panel.
        Ui.separator(g, winX + 8, winY + 25, winW - 16);
        Gfx.nine(g, Textures.PANEL_INNER, winX + 8, winY + 30, SIDEBAR_W, winH - 38, 16, 16, 2);
        int cx = winX + 8 + SIDEBAR_W + 6;
        Gfx.nine(g, Textures.PANEL_INNER, cx, winY + 30, winW - 110 - 8, winH - 38, 16, 16, 2);
    }

    // The background is drawn by drawStatic instead.
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        // Order matters: the page's back pass sits under the widgets and its front pass draws
        // above them.
        drawStatic(g);
        Page page = pages.get(tab);
        page.renderBack(g, mouseX, mouseY, delta);
        super.method_25394(g, mouseX, mouseY, delta); // widgets + any vanilla overlay
        page.renderFront(g, mouseX, mouseY, delta);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The key is polled on each tick instead of handled as a key event.
        pages.get(tab).tick();

        // Toggle behavior: pressing the QuickPanel key again while the dashboard is open closes it.
        boolean down = openKeyDown();
        // A held key closes the screen only once; a press made while a text field is focused still
        // sets keyWasDown, so it cannot close the screen after focus leaves.
        if (down && !keyWasDown && !textInputFocused()) {
            method_25419();
            // keyWasDown is not updated because the screen is closing.
            return;
        }
        keyWasDown = down;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The page gets the scroll first; only unconsumed scrolls reach the default handling.
        if (pages.get(tab).scrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) {
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25432() {
        // Flush pending settings changes on any exit path.
        Config.saveIfDirty();
        super.method_25432();
    }

    /** True while a text input has keyboard focus (the key must type, not toggle the screen). */
    private boolean textInputFocused() {
        class_364 focused = method_25399();
        return focused instanceof class_342 || focused instanceof class_7529;
    }

    /** True while the open key is bound to a keyboard key that is physically held. */
    private boolean openKeyDown() {
        class_304 binding = QuickPanelClient.openKey();
        // Any false here only disables the toggle; the titlebar close button still works. The client
        // comes from getInstance: the constructor polls before setScreen sets field_22787.
        if (binding == null || binding.method_1415() || class_310.method_1551() == null) {
            return false;
        }
        class_3675.class_306 key = KeyBindingHelper.getBoundKeyOf(binding);
        // glfwGetKey only accepts keyboard key codes, so mouse-bound keys cannot be polled this
        // way.
        if (key.method_1442() != class_3675.class_307.field_1668) {
            return false; // not a keyboard key
        }
        long handle = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetKey(handle, key.method_1444()) == GLFW.GLFW_PRESS;
    }

    // --- Hooks for pages -----------------------------------------------

    public <T extends class_364 & class_4068 & class_6379> T add(T widget) {
        return method_37063(widget);
    }

    public void refresh() {
        method_41843();
    }

    public void focus(class_364 element) {
        method_25395(element);
    }

    public void showTab(Tab target) {
        tab = target;
        // lastTab is static, so it is shared by every dashboard instance for the session.
        lastTab = target;
        refresh();
    }

    public void openWaypointCreate() {
        ((WaypointsPage) pages.get(Tab.WAYPOINTS)).prepareCreate();
        // prepareCreate runs before the refresh in showTab and focusName after it, so focus lands
        // on a widget from the rebuilt page.
        showTab(Tab.WAYPOINTS);
        ((WaypointsPage) pages.get(Tab.WAYPOINTS)).focusName();
    }

    public void openNoteCreate() {
        ((NotesPage) pages.get(Tab.NOTES)).prepareCreate();
        // Same order as openWaypointCreate: prepare, rebuild, then focus.
        showTab(Tab.NOTES);
        ((NotesPage) pages.get(Tab.NOTES)).focusTitle();
    }
}
