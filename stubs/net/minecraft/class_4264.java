package net.minecraft;

/** Stand-in for Minecraft's PressableWidget: a click presses it; rendering draws its contents. */
public abstract class class_4264 extends class_339 {

    protected class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike Minecraft, which draws the button's background first, this stub draws only the
        // contents.
        method_75752(context, mouseX, mouseY, delta);
    }

    protected abstract void method_75752(class_332 context, int mouseX, int mouseY, float delta);
}
