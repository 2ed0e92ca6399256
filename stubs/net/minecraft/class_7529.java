package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's EditBoxWidget: a text field in which Enter types a line break. */
public class class_7529 extends class_342 {

    private class_7529(class_327 textRenderer, int x, int y, int width, int height, class_2561 placeholder,
                       class_2561 message) {
        super(textRenderer, x, y, width, height, message);
        method_47404(placeholder);
        method_1880(Integer.MAX_VALUE);
    }

    public static class_11383 method_71507() {
        return new class_11383();
    }

    public void method_44402(int maxLength) {
        method_1880(maxLength);
    }

    public void method_44400(String text) {
        method_1852(text);
    }

    public void method_44401(Consumer<String> listener) {
        method_1863(listener);
    }

    @Override
    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ENTER) {
            // Unlike Minecraft's edit box, which inserts the line break at the cursor and replaces
            // any selection, this stub always appends it to the end of the text.
            change(text() + "\n");
        } else {
            super.keyPressed(key);
        }
    }

    /** Stand-in for EditBoxWidget.Builder; the two flags change nothing the stand-in draws. */
    public static final class class_11383 {
        private int x;
        private int y;
        private class_2561 placeholder = class_2561.method_43473();

        public class_11383 method_71508(int x) {
            this.x = x;
            return this;
        }

        public class_11383 method_71512(int y) {
            this.y = y;
            return this;
        }

        public class_11383 method_71510(class_2561 placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public class_11383 method_71513(boolean flag) {
            return this;
        }

        public class_11383 method_71515(boolean flag) {
            return this;
        }

        public class_7529 method_71509(class_327 textRenderer, int width, int height, class_2561 message) {
            return new class_7529(textRenderer, x, y, width, height, placeholder, message);
        }
    }
}
