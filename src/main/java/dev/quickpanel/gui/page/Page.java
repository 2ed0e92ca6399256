package dev.quickpanel.gui.page;

import dev.quickpanel.gui.DashboardScreen;
import dev.quickpanel.gui.Ui;
import dev.quickpanel.gui.widget.QpTextField;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * One dashboard page.
 *
 * The screen calls {@link #init(int, int, int, int)} with the content area,
 * which builds the page's widgets, then routes rendering, ticking, and
 * scrolling through the lifecycle below.
 */
public abstract class Page {

    /**
     * Widgets built by a page are registered on this screen through screen.add.
     */
    protected final DashboardScreen screen;

    protected int x;
    protected int y;
    protected int w;
    protected int h;

    protected Page(DashboardScreen screen) {
        this.screen = screen;
    }

    /** Stores the content area and builds the page's widgets. */
    public final void init(int x, int y, int w, int h) {
        // The area is stored before build(), because every build lays out from x, y, w and h.
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        build();
    }

    /** Builds all widgets for the current page mode. Called on init. */
    protected abstract void build();

    public void renderBack(class_332 ctx, int mouseX, int mouseY, float partialTick) {}

    public void renderFront(class_332 ctx, int mouseX, int mouseY, float partialTick) {}

    public void tick() {}

    /** @return true when the page consumed the scroll event. */
    public boolean scrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }

    /** Builds, registers, and seeds a themed text field. */
    protected QpTextField textField(int fx, int fy, int fw, int fh, String placeholderKey,
                                    String value, int maxLength, Predicate<String> filter,
                                    Consumer<String> onChange) {
        // Length limit and filter go on before the value, and the listener after it. That way the
        // seed is bounded by them and is not reported back as an edit.
        QpTextField field = new QpTextField(Ui.font(), fx, fy, fw, fh,
                class_2561.method_43471(placeholderKey));
        field.method_1880(maxLength);
        if (filter != null) field.method_1890(filter);
        field.method_1852(value);
        field.method_1863(onChange);
        screen.add(field);
        return field;
    }
}
