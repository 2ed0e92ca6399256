package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft's MutableText: the text's content, read each time it is asked for. */
public final class class_5250 implements class_2561 {
    private final Supplier<String> content;

    class_5250(Supplier<String> content) {
        this.content = content;
    }

    @Override
    public String getString() {
        return content.get();
    }
}
